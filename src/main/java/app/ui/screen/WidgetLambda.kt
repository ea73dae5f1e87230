/*
 * Holds one screen and its callbacks, and when invoked it draws the screen as a single widget
 * through WidgetRenderer, not through ScreenContainer.
 */
package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import app.settings.NavigationEvent
import io.tormera.android.data.models.v2.Screen
import widgets.KFile

class WidgetLambda(private val screen: Screen, private val launchAction: (NavigationEvent, Any?) -> Unit, private val onFilesPicked: (List<KFile>) -> Unit, private val onRate: (Int) -> Unit) {
    @ExperimentalComposeUiApi
    @Composable
    operator fun invoke() {
        WidgetRenderer.renderWidget(screen, launchAction, onFilesPicked, onRate)
    }
}
