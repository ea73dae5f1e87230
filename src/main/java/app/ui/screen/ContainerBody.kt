/*
 * Lays out a container screen as one horizontal Row. The modifier, vertical alignment and
 * horizontal arrangement all come from the screen's Android platform style, and the two alignment
 * values are parsed through ActionHandler. Each child is drawn by WidgetRenderer with the same
 * action, file and rating callbacks, so nested widgets report to the same handlers as the
 * container.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import app.settings.ActionHandler
import app.settings.NavigationEvent
import app.ui.widgets.applyStyle
import io.tormera.android.data.models.v2.Screen
import widgets.KFile

class ContainerBody(private val screen: Screen, private val launchAction: (NavigationEvent, Any?) -> Unit, private val onFilesPicked: (List<KFile>) -> Unit, private val onRate: (Int) -> Unit) {
    @ExperimentalComposeUiApi
    @Composable
    operator fun invoke() {
        val containerStyle = screen.platform?.android?.style
        val style = Modifier.applyStyle(containerStyle)
        val verticalAlignment =
            ActionHandler.parseVerticalAlignment(containerStyle?.verticalAlignment)
        val horizontalArrangement =
            ActionHandler.parseHorizontalArrangement(containerStyle?.horizontalArrangement)
        // Views win over children when both are set, and with neither the Row stays empty.
        val children = screen.views ?: screen.children ?: emptyList()
        Row(
            modifier = style,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment
        ) {
            children.forEach { widget ->
                WidgetRenderer.renderWidget(widget, launchAction, onFilesPicked, onRate)
            }
        }
    }
}
