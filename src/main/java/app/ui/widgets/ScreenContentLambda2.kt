package app.ui.widgets

import androidx.compose.runtime.Composer
import io.tormera.android.data.models.v2.Screen

class ScreenContentLambda2(
    private val screen: Screen,
    private val onTextChange: (String?) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored; the captured flags, with bit 1 set, are passed on to
        // fileUpload.
        fileUpload(
            screen,
            onTextChange,
            composer,
            changedFlags or 1
        )
    }
}
