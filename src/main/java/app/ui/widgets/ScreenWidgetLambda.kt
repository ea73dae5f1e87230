package app.ui.widgets

import androidx.compose.runtime.Composer

import io.tormera.android.data.models.v2.Screen

internal class ScreenWidgetLambda(
    private val screen: Screen,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    // Re-runs the date picker composition, forcing it to recompose
    override fun invoke(composer: Composer, changed: Int) {
        // The changedFlags value is set from construction and ORed with bit 0, so the composer's
        // changed argument is never used.
        DatePicker(screen, composer, changedFlags or 0b1)
    }
}
