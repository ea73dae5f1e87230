/*
 * Draws a v2 container Screen as a Column. Its Android style becomes the modifier, and
 * ActionHandler parses the alignment and arrangement. Each child is then drawn through
 * WidgetRenderer with the same callbacks.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.ActionHandler
import app.settings.NavigationEvent
import app.ui.widgets.applyStyle
import io.tormera.android.data.models.v2.Screen
import widgets.KFile

class ContainerContent(
    private val screen: Screen,
    private val launchAction: (event: NavigationEvent, item: Any?) -> Unit,
    private val onFilesPicked: (List<KFile>) -> Unit,
    private val onRate: (Int) -> Unit

) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // Null when platform or android is missing; the parse calls below then receive null.
        val style = screen.platform?.android?.style
        val modifier = Modifier.applyStyle(style)
        val horizontalAlignment = ActionHandler.parseHorizontalAlignment(style?.horizontalAlignment)
        val verticalArrangement = ActionHandler.parseVerticalArrangement(style?.verticalArrangement)
        // views wins over children: views=[a], children=[b,c] draws only a. If both are null, the
        // Column is empty.
        val children = screen.views ?: screen.children ?: emptyList()
        Column(
            modifier = modifier,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
        ) {
            children.forEach { childItem ->
                WidgetRenderer.renderWidget(childItem, launchAction, onFilesPicked, onRate)
            }
        }
    }
}
