/*
 * Draws a screen as a Compose Column whose modifier comes from the screen's style and whose
 * vertical arrangement and horizontal alignment are parsed from the nested Android style, each of
 * which may be null along the chain.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.ActionHandler
import app.settings.NavigationEvent
import io.tormera.android.data.models.v1.Screen
import widgets.KFile
import widgets.applyStyle

@Composable
fun ColumnContainer(
    screen: Screen,
    actionHandler: (NavigationEvent, Any?) -> Unit,
    valueHandler: (List<KFile>) -> Unit,
    feedbackHandler: (Int) -> Unit
) {
    val modifier = Modifier.applyStyle(screen.style)
    Column(
        modifier = modifier,
        verticalArrangement = ActionHandler.parseVerticalArrangement(
            screen.style?.platformStyle?.android?.style?.verticalArrangement
        ),
        horizontalAlignment = ActionHandler.parseHorizontalAlignment(
            screen.style?.platformStyle?.android?.style?.horizontalAlignment
        )
    ) {
        (screen.views ?: screen.children ?: emptyList()).forEach {
            // Children come from views, else children, else an empty list, so a screen with
            // neither yields an empty column; each child gets the same three handlers.
            Widget(it, actionHandler, valueHandler, feedbackHandler)
        }
    }
}
