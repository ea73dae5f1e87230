/*
 * Composable function object that renders TextFieldWidget with the given screen and change
 * callback.
 */
package widgets

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.v1.Screen

class TextFieldContentLambda(val screen: Screen, private val onValueChange: (String?) -> Unit) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextFieldWidget(screen, onValueChange)
    }
}
