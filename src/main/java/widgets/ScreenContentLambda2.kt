package widgets

import androidx.compose.runtime.Composer
import io.tormera.android.data.models.v1.Screen

// Restart scope that recomposes the text field with the captured arguments
class ScreenContentLambda2(val screen: Screen, val content: (String) -> Unit, val changed: Int) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Setting the lowest bit of the captured change flags forces the recomposition instead of
        // letting it be skipped.
        renderOutlinedTextField(screen, content, composer, changed or 1)
    }
}
