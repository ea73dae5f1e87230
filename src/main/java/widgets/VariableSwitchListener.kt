/*
 * Switch callback. Checked stores the variable's configured value in UploadState.enteredValues
 * under its key, and unchecked stores null.
 */
package widgets

import app.flow.UploadState
import io.tormera.android.data.models.v1.Screen

class VariableSwitchListener(val screen:Screen):Function1<Boolean,Unit> {
    override fun invoke(isChecked: Boolean) {
        if(!isChecked){
            UploadState.enteredValues[screen.variable?.key] = null
        } else  {
            UploadState.enteredValues[screen.variable?.key] = screen.variable?.value
        }
    }
}
