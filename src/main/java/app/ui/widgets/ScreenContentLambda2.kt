package app.ui.widgets

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.v2.Screen
import widgets.KFile

class ScreenContentLambda2(
    private val screen: Screen,
    private val onTextChange: (List<KFile>) -> Unit,
    private val changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The captured flags are not used; FileUpload gets the screen and the files callback.
        FileUpload(
            screen,
            onTextChange
        )
    }
}
