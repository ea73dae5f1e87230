package app.ui.main

import android.app.Activity
import app.flow.UploadState
import app.flow.UploadViewModel
import app.settings.AppConfig
import app.settings.NavigationEvent
import io.tormera.android.data.models.ActionData
import java.util.UUID

class ActionHandlerWithContext(
    private val pageState: UploadViewModel,
    private val activity: Activity?,
    private val onCallBack: ((ActionData?) -> Unit)?
) : (NavigationEvent, Any?) -> Unit {
    /**
     * Maps each navigation event to a view model or activity step; events not listed are ignored.
     */
    override fun invoke(type: NavigationEvent, value: Any?) {
        when (type) {
            NavigationEvent.GO_BACK -> pageState.reset()
            // Closing clears the shared entered values and page state and sets a fresh random
            // override id before finishing, so a later session does not reuse this one's files or
            // id.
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
            // A value that is not ActionData reaches the callback as null.
            NavigationEvent.CALL_BACK -> onCallBack?.invoke(value as? ActionData)
            // Starts Zendesk with the application context, and only when an activity is present.
            NavigationEvent.ZENDESK -> activity?.applicationContext
                ?.let { initializeZendesk(it) }

            else -> {}
        }
    }
}
