package widgets

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.v1.Screen

// Restart scope that recomposes the date picker with the captured arguments
class ScreenWidgetLambda(val screen: Screen, val changed: Int) : @Composable () -> Unit {

    @Composable override fun invoke() {
        // The captured change flags are kept but not passed on; the Compose compiler supplies the
        // composer and flags itself.
        DatePicker(screen)
    }
}
