/*
 * Routes a button's event: OPEN_BROWSER goes straight to the platform URI handler, and every other
 * event goes unchanged to the wrapped callback.
 */
package app.ui.screen

import androidx.compose.ui.platform.UriHandler
import app.settings.NavigationEvent

class ButtonActionHandler(private val uriHandler: UriHandler, private val onAction: (NavigationEvent, Any?) -> Unit) : (NavigationEvent, Any?) -> Unit {
    override fun invoke(type: NavigationEvent, value: Any?) {
        if (type == NavigationEvent.OPEN_BROWSER) {
            // The value must be a String holding the URI.
            uriHandler.openUri(value as String)
        } else {
            onAction(type, value)
        }
    }
}
