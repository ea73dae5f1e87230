/*
 * Renders the main screen from UploadViewModel state and starts the Zendesk SDK. On each
 * composition, showMainView reads the view model's result, error, screen, alert and loading state.
 * A new result message becomes a toast and a Rollbar warning. A true error flag closes the hosting
 * activity. The v2 platform scaffold and then the v1 scaffold are composed, each with its own
 * handler and callback objects built from the view model. A spinner is overlaid while loading is
 * true. initializeZendesk hands a successful start to ZendeskJwtLogin, which logs the user in, and
 * a failed start to InitFailureLogger.
 */
package app.ui.main

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import app.flow.UploadState
import app.flow.UploadViewModel
import app.settings.NavigationEvent
import io.tormera.android.data.models.ActionData
import widgets.KFile
import app.ui.widgets.applyStyle
import widgets.applyStyle
import com.rollbar.android.Rollbar
import zendesk.android.Zendesk
import zendesk.messaging.android.DefaultMessagingFactory

@ExperimentalComposeUiApi
@Composable
fun showMainView(mainViewModel: UploadViewModel, eventHandler: ((ActionData?) -> Unit)? = null) {
    // The safe cast gives null when the composition's context is not an Activity, so the finish
    // call further down is then skipped.
    val activity = LocalContext.current as? Activity

    Rollbar.init(activity)

    val result = mainViewModel.result.value
    val context = LocalContext.current
    // The effect is keyed on result, so it restarts only when the message changes to a different
    // value. A null result runs the effect but shows nothing.
    LaunchedEffect(result) {
        result?.let {
            // Both spellings of the no-previous-node message are filtered out, so pressing back on
            // the first node produces neither a toast nor a Rollbar report.
            if (it != "can not go back, np previous node" && it != "Cannot go back, no previous node") {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                // The message is wrapped in an Exception so that Rollbar records it as a warning
                // carrying a stack trace.
                Rollbar.instance().warning(Exception(it))
            }
        }
    }

    // error is a nullable flag. Null or false leaves the activity running, and true finishes it
    // only when an Activity was found.
    val error = mainViewModel.error.value
    error?.let {
        if(it && activity != null) {
            activity.finish()
        }
    }

    val screen = mainViewModel.currentScreen
    val alertScreen = mainViewModel.alertScreen.value

    // The v2 scaffold takes the platform screen and its alert, with handler and callback types
    // that differ from the v1 call below. PageIndexListener is built separately for each scaffold.
    showPlatformScaffold(
        screen,
        alertScreen,
        ActionHandlerWithContext(mainViewModel, activity, eventHandler),
        PageListListener(mainViewModel),
        PageIndexListener(mainViewModel)
    )

    showScaffold(
        mainViewModel.screenV1.value,
        mainViewModel.alertScreenV1.value,
        ActionHandlerWithActivity(mainViewModel, activity, eventHandler),
        PageListCallback(mainViewModel),
        PageIndexListener(mainViewModel)
    )

    // Null and false both mean no spinner. Only true adds the full-size overlay box.
    val loading = mainViewModel.loading.value
    loading?.let {
        if (it) {
            // loading indicator (spinner)
            Box(
                Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // align(Center) overrides the box's TopStart alignment. The 24 dp top padding is
                // counted in the indicator's measured size, so the visible spinner sits 12 dp
                // below the exact centre.
                CircularProgressIndicator(
                    Modifier
                        .padding(top = 24.dp)
                        .align(Alignment.Center),
                    Color.Red
                )
            }
        }
    }
}

@ExperimentalComposeUiApi
@Composable
fun showPlatformScaffold(
    screen: io.tormera.android.data.models.v2.Screen?,
    alertScreen: io.tormera.android.data.models.v2.Screen?,
    actionHandler: (action: NavigationEvent, context: Any?) -> Unit,
    onFilesPicked: (files: List<KFile>) -> Unit,
    onRate: (rating: Int) -> Unit
) {
    val uriHandler = LocalUriHandler.current
    // Any missing link in screen, platform or android yields a null style, which is passed to
    // applyStyle as is.
    val style = screen?.platform?.android?.style
    Scaffold(
        modifier = Modifier.applyStyle(style),
        content = { MainViewContent2(uriHandler, alertScreen, actionHandler, screen, onFilesPicked, onRate)(it) }
    )
}

@ExperimentalComposeUiApi
@Composable
fun showScaffold(
    screen: io.tormera.android.data.models.v1.Screen?,
    alertScreen: io.tormera.android.data.models.v1.Screen?,
    actionHandler: (action: NavigationEvent, context: Any?) -> Unit,
    onFilesPicked: (files: List<KFile>) -> Unit,
    onRate: (rating: Int) -> Unit
) {
    val uriHandler = LocalUriHandler.current
    // The v1 screen model carries its style directly, without the platform and android nesting
    // used by the v2 model.
    val style = screen?.style
    Scaffold(
        modifier = Modifier.applyStyle(style),
        content = { MainViewContent(uriHandler, alertScreen, actionHandler, screen, onFilesPicked, onRate)(it) }
    )
}

fun initializeZendesk(context: Context) {
    val zendeskInfo = UploadState.zendesk
    // When UploadState.zendesk or its Android channel key is null, initialization still runs,
    // using the fallback key.
    val channelKey = zendeskInfo?.channel_key_android ?: ""
    val messagingFactory = DefaultMessagingFactory()

    // UploadState.zendesk should be filled before this call, because ZendeskJwtLogin reads it
    // again on success to build the login token.
    Zendesk.initialize(
        context,
        channelKey = channelKey,
        successCallback = ZendeskJwtLogin(context),
        failureCallback = InitFailureLogger,
        messagingFactory,
    )
}
