/*
 * Turns a screen's action into a no-argument callback: invoking it runs ActionHandler.handleAction
 * with the screen's action and variable, then routes the resulting event.
 */
package app.screens

import androidx.compose.ui.platform.UriHandler
import app.settings.ActionHandler
import app.settings.NavigationEvent
import io.tormera.android.data.models.v1.Screen

class ActionRunner(
    private val screen: Screen,
    private val uriHandler: UriHandler,
    private val onResult: (NavigationEvent, Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        ActionHandler.handleAction(screen.action, screen.variable) { event, result ->
            when (event) {
                // OPEN_BROWSER is handled here by opening the result as a URI and is never passed
                // to onResult.
                NavigationEvent.OPEN_BROWSER -> uriHandler.openUri(result as String)
                else -> onResult(event,result)
            }
        }
    }
}
