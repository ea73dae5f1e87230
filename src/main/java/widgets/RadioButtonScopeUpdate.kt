package widgets

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.v1.Screen

/**
 * Recomposition callback that redraws RadioButton for the same screen.
 */
class RadioButtonScopeUpdate(val screen: Screen, val changed: Int) : @Composable () -> Unit {

    @Composable override fun invoke() {
        // The captured changed value is kept but not passed on.
        RadioButton(screen)
    }
}
