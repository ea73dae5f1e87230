/*
 * Opens a fixed site address through the given UriHandler whenever invoked.
 */
package app.ui.main

import androidx.compose.ui.platform.UriHandler

class OpenTormeraSiteAction(private val uriHandler: UriHandler) : () -> Unit {
    override fun invoke() {
        uriHandler.openUri("https://www.northwind.example")
    }
}
