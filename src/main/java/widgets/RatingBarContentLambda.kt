package widgets

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.v1.Screen

class RatingBarContentLambda(val screen: Screen, val onValueChange: (Int) -> Unit) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Although named for the rating bar, this renders fileUpload with the same screen and
        // callback.
        fileUpload(screen, onValueChange)
    }
}
