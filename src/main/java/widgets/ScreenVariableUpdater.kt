/*
 * Acts as a checkbox callback: checking stores the screen variable's value in
 * UploadState.enteredValues under its key, unchecking clears it.
 */
package widgets

import app.flow.UploadState

import io.tormera.android.data.models.v1.Screen

class ScreenVariableUpdater(private val screen: Screen) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (!checked) {
            UploadState.enteredValues[screen.variable?.key] = null
        } else {
            UploadState.enteredValues[screen.variable?.key] = screen.variable?.value
        }
    }

}
