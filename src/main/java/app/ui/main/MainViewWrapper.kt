package app.ui.main

import androidx.compose.runtime.Composable
import app.settings.NavigationEvent
import io.tormera.android.data.models.v2.Screen

/**
 * Passes its screens and callbacks straight to the platform scaffold; the changed value is stored
 * but never read here.
 */
class MainViewWrapper(
    private val screen: Screen,
    private val overlayScreen: Screen?,
    private val onAction: (NavigationEvent, Any?) -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val onPageChange: (Any?) -> Unit,
    private val changed: Int
){
    @Composable
    operator fun invoke() {
        showPlatformScaffold(
            screen = screen,
            overlayScreen = overlayScreen,
            onAction = onAction,
            onSelect = onSelect,
            onPageChange = onPageChange
        )
    }
}
