/*
 * Each edit goes both to the shared "feedback" entry of UploadState.feedback and to enteredValues
 * under the screen's variable key.
 */
package app.ui.screen

import app.flow.UploadState
import io.tormera.android.data.models.v2.Screen

class OutlinedTextFieldChangeHandler(private val screen: Screen) : (String) -> Unit {
    override fun invoke(value: String) {
        UploadState.feedback["feedback"] = value
        UploadState.enteredValues[screen.variable?.key] = value
    }
}
