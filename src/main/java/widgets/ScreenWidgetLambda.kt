package widgets

import androidx.compose.runtime.Composer
import io.tormera.android.data.models.v1.Screen

// Restart scope that recomposes the date picker with the captured arguments
class ScreenWidgetLambda(val screen: Screen, val changed: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Setting the lowest bit of the captured change flags forces the recomposition instead of
        // letting it be skipped.
        DatePicker(screen, composer, changed or 1)
    }
}
