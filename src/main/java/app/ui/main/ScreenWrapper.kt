package app.ui.main

import androidx.compose.runtime.Composable
import app.settings.NavigationEvent
import io.tormera.android.data.models.ActionData
import io.tormera.android.data.models.v1.Screen

/**
 * Forwards both screens and callbacks to the platform scaffold; the bit argument is unused.
 */
class ScreenWrapper(
    private val screen: Screen?,
    private val overlayScreen: Screen?,
    private val onNavigate: (NavigationEvent, ActionData?) -> Unit,
    private val onDismiss: (ActionData?) -> Unit,
    private val onSelect: (ActionData?) -> Unit,
    changedBits: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showPlatformScaffold(screen, overlayScreen, onNavigate, onDismiss, onSelect)
    }
}
