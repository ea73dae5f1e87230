package app.ui.widgets

import androidx.compose.runtime.Composer
import io.tormera.android.data.models.v2.Screen

/** Re-runs TimePicker for the given screen, forcing the changed bit. */
internal class ButtonWidgetRecomposer(val screen: Screen?, val changed: Int) :
    Function2<Composer?, Int?, Unit> {
    override fun invoke(composer: Composer?, i: Int?) {
        // Always sets bit 0 of changed on top of the caller's bits before re-running TimePicker.
        TimePicker(screen, composer, changed or 0b0001)
    }
}
