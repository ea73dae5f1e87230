/*
 * Click handler for the logo row in MainViewContent that hands a fixed address to the UriHandler.
 */
package app.ui.main

import androidx.compose.ui.platform.UriHandler

class OpenWebsiteAction(private val uriHandler: UriHandler) : () -> Unit {
    override fun invoke() {
        uriHandler.openUri("https://www.northwind.example")
    }
}
