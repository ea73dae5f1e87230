/*
 * Splits navigation events: OPEN_BROWSER opens its value as a URI through uriHandler, and every
 * other event goes unchanged to fallback.
 */
package app.ui.screen

import androidx.compose.ui.platform.UriHandler
import app.settings.NavigationEvent

class ActionDispatcher(
    private val uriHandler: UriHandler,
    private val fallback: (event: NavigationEvent, item: Any?) -> Unit
) : (NavigationEvent, Any?) -> Unit {

    override fun invoke(type: NavigationEvent, value: Any?) {
        if (type == NavigationEvent.OPEN_BROWSER) {
            // A non-String value throws on the cast.
            uriHandler.openUri(value as String)
        } else {
            fallback(type, value)
        }
    }
}
