/*
 * Holds a screen and callback; invoking it composes ButtonWidget with both.
 */
package app.ui.widgets

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.v2.Screen

class WidgetContentLambda(val screen: Screen, val content: () -> Unit) {

    @Composable
    operator fun invoke() {
        ButtonWidget(screen, content)
    }
}
