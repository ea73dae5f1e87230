package app.ui.widgets

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.v2.Screen

/** Re-runs TimePicker for the given screen; changed is held but unused. */
internal class ButtonWidgetRecomposer(val screen: Screen, val changed: Int) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TimePicker(screen)
    }
}
