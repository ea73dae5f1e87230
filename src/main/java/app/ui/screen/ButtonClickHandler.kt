/*
 * Turns a button click into a call to ActionHandler.handleAction with the screen's action and
 * variable. It passes a ButtonActionHandler so that browser events reach the URI handler and all
 * other events reach onAction.
 */
package app.ui.screen

import androidx.compose.ui.platform.UriHandler
import app.settings.ActionHandler
import app.settings.NavigationEvent
import io.tormera.android.data.models.v2.Screen

class ButtonClickHandler(private val screen: Screen, private val uriHandler: UriHandler, private val onAction: (NavigationEvent, Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        ActionHandler.handleAction(
            screen.action,
            screen.variable,
            ButtonActionHandler(uriHandler, onAction)
        )
    }
}
