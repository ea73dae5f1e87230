/*
 * Draws the main page body: a faded, clickable credit row pinned to the bottom-right corner and,
 * over the full area, a column that holds the current screen inside a dialog and an optional
 * overlay screen. Both screens are drawn by ScreenContainer with the same action, file-pick and
 * rating callbacks, so events from either one reach the same handlers. Whether the main screen
 * appears depends on the shared alert flag in UploadState as well as on the screen being present.
 */
package app.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import app.settings.NavigationEvent
import app.ui.screen.ScreenContainer
import io.tormera.android.R
import io.tormera.android.data.models.v2.Screen
import widgets.KFile

/**
 * Implementing a composable function type lets an instance be passed anywhere a composable content
 * block taking PaddingValues is expected.
 */
class MainViewContent2 (
    private val uriHandler: UriHandler,
    private val screen: Screen?,
    private val onAction: (NavigationEvent, Any?) -> Unit,
    private val overlayScreen: Screen?,
    private val onFilesPicked: (List<KFile>) -> Unit,
    private val onRate: (Int) -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(values: PaddingValues) {
        // Box stacks its children in order, so the credit row is drawn beneath the full-size
        // column declared after it.
        Box(modifier = Modifier.fillMaxSize()) {
            // 하단 우측 정렬된 텍스트
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .alpha(0.5f)
                    .padding(8.dp)
                    .clickable(onClick = OpenTormeraSiteAction(uriHandler)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {
                // Padding is applied inside the 24dp size, so the image gets 16dp of width and the
                // remaining 8dp becomes the gap before the text.
                Image(
                    painter = painterResource(id = R.drawable.icon),
                    contentDescription = "logo",
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 8.dp)
                )
                // The 0.5 alpha set on the row covers this gray text and the logo alike, so both
                // show at half opacity.
                Text(
                    text = "Powered by Examplesoft",
                    color = Color.Gray,
                    fontSize = 12.sp
                )
            }
            // 상단 컨텐츠
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    ,
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // 업로드 중이면 화면을 다이얼로그로 표시
                if (screen != null) {
                    // The alert screen is shown only while the alert flag is set, and only inside a
                    // dialog; without it the screen is not drawn here at all.
                    if(UploadState.alertShown.value) {
                        // Dismissing clears the alert flag before navigating back, so the dialog
                        // does not reopen on the next recomposition.
                        Dialog(
                            onDismissRequest = {
                                UploadState.alertShown.value = false
                                onAction(NavigationEvent.GO_BACK, null)
                            }
                        ) {
                            // The dialog content is measured with a height of at most 300dp,
                            // whatever the screen would otherwise take.
                            Box(modifier = Modifier.heightIn(max = 300.dp)) {
                                // Actions from inside the dialog go through the same onAction as
                                // the rest of the page, so a CLOSE here finishes the host like
                                // anywhere else.
                                ScreenContainer(
                                    rootView = screen,
                                    launchAction = onAction,
                                    onFilesPicked = onFilesPicked,
                                    onRate = onRate
                                )
                            }
                        }
                    }
                }

                // The overlay is drawn whenever present, independent of the alert flag.
                if (overlayScreen != null) {
                    // A Dialog opens in its own window and takes no space in the column, so the
                    // overlay starts at the top of the column.
                    ScreenContainer(
                        rootView = overlayScreen,
                        launchAction = onAction,
                        onFilesPicked = onFilesPicked,
                        onRate = onRate
                    )
                }
            }
        }
    }
}
