/*
 * Supplies the alert dialog's content in MainViewContent by rendering the given screen through
 * renderScreen inside a box capped at 300dp tall, with onNavigate serving as the launch action
 * alongside the file and rating callbacks.
 */
package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.screens.renderScreen
import app.settings.NavigationEvent
import io.tormera.android.data.models.ActionData
import io.tormera.android.data.models.v1.Screen
import widgets.KFile

class ScreenDialogContent(
    private val screen: Screen,
    private val onNavigate: (NavigationEvent, Any?) -> Unit,
    private val onFilesPicked: (List<KFile>) -> Unit,
    private val onRate: (Int) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // heightIn sets only a maximum, so shorter screens keep their own height.
        Box(modifier = Modifier.heightIn(max = 300.dp)) {
            renderScreen(
                rootView = screen,
                launchAction = onNavigate,
                onFilesPicked = onFilesPicked,
                onRate = onRate
            )
        }
    }
}
