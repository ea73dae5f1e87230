package widgets

import app.flow.UploadState
import io.tormera.android.data.models.v1.Screen

/**
 * Flips the variable between null and its configured value in UploadState.enteredValues.
 */
class VariableToggleAction(private val screen: Screen):Function0<Unit> {
    override fun invoke() {
        // Any non-null stored value counts as on, even one set elsewhere.
        if(UploadState.enteredValues[screen.variable?.key] != null){
            UploadState.enteredValues[screen.variable?.key] = null
        } else {
            UploadState.enteredValues[screen.variable?.key] = screen.variable?.value
        }
    }
}
