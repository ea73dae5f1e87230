/*
 * Draws the main page body as a full-size box with two layers: a faded logo and caption row pinned
 * to the bottom-end corner, which opens the website when tapped, and a centred column holding an
 * optional dialog for the current screen and an optional overlay screen. The dialog's visibility
 * follows the shared UploadState.alertShown flag rather than local state, so whatever sets that
 * flag elsewhere controls it. Dismissing the dialog clears the flag and navigates back through
 * DismissDialogAction. Both the dialog and the overlay pass the same navigation, file-picking and
 * rating callbacks to renderScreen.
 */
package app.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.flow.UploadState
import app.screens.renderScreen
import app.settings.NavigationEvent
import io.tormera.android.R
import io.tormera.android.data.models.ActionData
import io.tormera.android.data.models.v1.Screen
import widgets.KFile

class MainViewContent(
    private val uriHandler: UriHandler,
    private val screen: Screen?,
    private val onNavigate: (NavigationEvent, Any?) -> Unit,
    private val overlayScreen: Screen?,
    private val onFilesPicked: (List<KFile>) -> Unit,
    private val onRate: (Int) -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Box stacks its children in order, so the column, declared after the row, draws above it.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Row(
                modifier = Modifier.align(Alignment.BottomEnd).alpha(0.5f).padding(8.dp).clickable(
                    onClick = OpenWebsiteAction(uriHandler)
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                // The 8dp end padding falls inside the 24dp size, leaving the image 16dp wide and
                // 24dp tall.
                Image(
                    painter = painterResource(R.drawable.icon),
                    contentDescription = "logo",
                    modifier = Modifier.size(24.dp).padding(end = 8.dp)
                )
                Text(
                    text = "Powered by Northwind",
                    fontSize = 12.sp,
                    color = Color.Gray
                )
            }
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The dialog shows only while a screen exists and the alert flag is set; clearing
                // the flag removes it on the next recomposition.
                if (screen != null && UploadState.alertShown.value) {
                    // remember keyed on onNavigate reuses one DismissDialogAction across
                    // recompositions and creates a new one only when the callback instance
                    // changes.
                    Dialog(
                        onDismissRequest = remember(onNavigate) { DismissDialogAction(onNavigate) },
                        content = {
                            ScreenDialogContent(
                                screen,
                                onNavigate,
                                onFilesPicked,
                                onRate
                            )()
                        }
                    )
                }
                // The overlay draws in the column after the dialog, independent of the alert flag.
                if (overlayScreen != null) {
                    renderScreen(overlayScreen, onNavigate, onFilesPicked, onRate)
                }
            }
        }
    }
}
