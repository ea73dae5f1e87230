/*
 * Holds a screen and its three callbacks, and when invoked it draws the screen through
 * ScreenContainer with those callbacks unchanged.
 */
package app.ui.screen

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.v2.Screen
import widgets.KFile
import app.settings.NavigationEvent

class ContainerLambda(private val screen: Screen, private val launchAction: (NavigationEvent, Any?) -> Unit, private val onFilesPicked: (List<KFile>) -> Unit, private val onRate: (Int) -> Unit) {
    @Composable
    operator fun invoke() {
        ScreenContainer(screen, launchAction, onFilesPicked, onRate)
    }
}
