/*
 * Turns navigation events from the screens into view model calls, a host callback, or finishing
 * the activity; any event not matched is ignored.
 */
package app.ui.main

import android.app.Activity
import app.flow.UploadState
import app.flow.UploadViewModel
import app.settings.AppConfig
import app.settings.NavigationEvent
import io.tormera.android.data.models.ActionData
import java.util.UUID

class ActionHandlerWithActivity(
    private val pageState: UploadViewModel,
    private val activity: Activity?,
    private val onCallBack: ((ActionData?) -> Unit)?
) : (NavigationEvent, Any?) -> Unit {
    /**
     * With a null activity, CLOSE still clears the shared state but finishes nothing, and ZENDESK
     * does nothing.
     */
    override fun invoke(type: NavigationEvent, value: Any?) {
        when (type) {
            NavigationEvent.GO_BACK -> pageState.reset()
            // Shared entered values, page state and override id are reset before the activity
            // finishes, so a new session starts empty with a new random id.
            NavigationEvent.CLOSE -> {
                UploadState.enteredValues.clear()
                UploadState.screenVariables.clear()
                pageState.screen.value = null
                pageState.screenV1.value = null
                val randomId = UUID.randomUUID().toString()
                AppConfig.accessor.setOverrideId(randomId)
                activity?.finish()
            }

            NavigationEvent.NEXT_PAGE -> pageState.refresh()
            NavigationEvent.NEXT_PAGE_ALERT -> pageState.refresh(true)
            // A value that is not ActionData reaches the callback as null; without a callback the
            // event is dropped.
            NavigationEvent.CALL_BACK -> onCallBack?.invoke(value as? ActionData)
            // The activity itself, not its application context, is what initializeZendesk receives
            // here.
            NavigationEvent.ZENDESK -> activity?.let { initializeZendesk(it) }

            else -> {}
        }
    }
}
