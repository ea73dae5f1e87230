package app.ui.widgets

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.v2.Screen

class ScreenWidgetLambda2(
    private val screen: Screen,
    private val onTextChange: (String?) -> Unit,
    private val changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The captured flags are not used; TextFieldWidget gets the screen and onTextChange.
        TextFieldWidget(screen, onTextChange)
    }
}
