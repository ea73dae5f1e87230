package widgets

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.v1.Screen

/**
 * Always renders through TextWidget; the stored changed flags are not passed on.
 */
class FileUploadLambda(private val view: Screen, private val changed: Int) : @Composable () -> Unit {
    @Composable override fun invoke() =
        TextWidget(view)
}
