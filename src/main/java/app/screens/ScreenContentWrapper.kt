/*
 * Composable that hands the screen and its three handlers unchanged to renderScreen, adding no
 * layout or state of its own.
 */
package app.screens

import androidx.compose.runtime.Composable
import app.settings.NavigationEvent
import io.tormera.android.data.models.v1.Screen
import widgets.KFile

@Composable
fun ScreenContentWrapper(
    screen: Screen,
    actionHandler: (NavigationEvent, Any?) -> Unit,
    valueHandler: (List<KFile>) -> Unit,
    feedbackHandler: (Int) -> Unit
) {
    renderScreen(screen, actionHandler, valueHandler, feedbackHandler)
}
