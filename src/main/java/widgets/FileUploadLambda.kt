package widgets

import androidx.compose.runtime.Composer
import io.tormera.android.data.models.v1.Screen

/**
 * Always renders through TextWidget, passing the stored changed flags with the lowest bit set.
 */
class FileUploadLambda(private val view: Screen, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, realChanged: Int) =
        TextWidget.render(view, composer, changed or 0b0001)
}
