/*
 * Binds the screens and callbacks at construction so that showScaffold can be passed wherever a
 * no-argument composable is expected. Either screen may be null and is handed on as is.
 */
package app.ui.main

import androidx.compose.runtime.Composable
import app.settings.NavigationEvent
import io.tormera.android.data.models.ActionData
import io.tormera.android.data.models.v1.Screen
import widgets.KFile

/**
 * Forwards both screens and callbacks to the scaffold; the bit argument is unused.
 */
class ScreenWrapper(
    private val screen: Screen?,
    private val overlayScreen: Screen?,
    private val onNavigate: (NavigationEvent, Any?) -> Unit,
    private val onFilesPicked: (List<KFile>) -> Unit,
    private val onRate: (Int) -> Unit,
    changedBits: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showScaffold(screen, overlayScreen, onNavigate, onFilesPicked, onRate)
    }
}
