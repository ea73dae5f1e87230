/*
 * Click callback for a v2 Screen: each call hands the screen's action and variable to
 * ActionHandler, with navigation routed through a new ActionDispatcher.
 */
package app.ui.screen

import androidx.compose.ui.platform.UriHandler
import app.settings.ActionHandler
import app.settings.NavigationEvent
import io.tormera.android.data.models.v2.Screen

class ButtonClickAction(
    private val screen: Screen,
    private val uriHandler: UriHandler,
    private val launchAction: (event: NavigationEvent, item: Any?) -> Unit
) : () -> Unit {

    override fun invoke() {
        ActionHandler.handleAction(
            action = screen.action,
            variable = screen.variable,
            onNavigate = ActionDispatcher(uriHandler, launchAction)
        )
    }
}
