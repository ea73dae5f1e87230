package app.ui.widgets

import androidx.compose.runtime.Composable

import io.tormera.android.data.models.v2.Screen

internal class ScreenWidgetLambda(
    private val screen: Screen,
    private val changedFlags: Int
) : @Composable () -> Unit {
    // Re-runs the date picker composition
    @Composable
    override fun invoke() {
        // The changedFlags value is set from construction and is not used.
        DatePicker(screen)
    }
}
