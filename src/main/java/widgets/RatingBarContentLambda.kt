package widgets

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.v1.Screen

class RatingBarContentLambda(val screen: Screen, val onValueChange: (List<KFile>) -> Unit) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Although named for the rating bar, this renders FileUpload with the same screen and
        // callback.
        FileUpload(screen, onValueChange)
    }
}
