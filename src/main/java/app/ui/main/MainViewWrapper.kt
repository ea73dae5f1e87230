/*
 * Holds a screen, an optional overlay and the event callbacks, and when invoked during composition
 * hands them to showPlatformScaffold.
 */
package app.ui.main

import androidx.compose.runtime.Composable
import app.settings.NavigationEvent
import io.tormera.android.data.models.v2.Screen
import widgets.KFile

class MainViewWrapper(
    private val screen: Screen,
    private val overlayScreen: Screen?,
    private val onAction: (NavigationEvent, Any?) -> Unit,
    private val onFilesPicked: (List<KFile>) -> Unit,
    private val onRate: (Int) -> Unit,
    private val changed: Int
){
    @Composable
    operator fun invoke() {
        // The overlay goes into the alertScreen slot.
        showPlatformScaffold(
            screen = screen,
            alertScreen = overlayScreen,
            actionHandler = onAction,
            onFilesPicked = onFilesPicked,
            onRate = onRate
        )
    }
}
