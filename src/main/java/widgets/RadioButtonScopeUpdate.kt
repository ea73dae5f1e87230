package widgets

import androidx.compose.runtime.Composer
import io.tormera.android.data.models.v1.Screen

/**
 * Recomposition callback that redraws RadioButton for the same screen.
 */
class RadioButtonScopeUpdate(val screen: Screen, val changed: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Ignores the incoming flags and passes the captured changed value with bit 1 set.
        RadioButton(screen, composer, changed or 1)
    }
}
