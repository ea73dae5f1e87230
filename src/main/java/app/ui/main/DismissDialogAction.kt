package app.ui.main

import app.flow.UploadState
import app.settings.NavigationEvent
import io.tormera.android.data.models.ActionData

/**
 * Clears the alert flag before going back, so the dialog is not shown again.
 */
class DismissDialogAction(private val onNavigate: (NavigationEvent, ActionData?) -> Unit) :
    () -> Unit {
    override fun invoke() {
        UploadState.alertShown.value = false
        onNavigate(NavigationEvent.GO_BACK, null)
    }
}
