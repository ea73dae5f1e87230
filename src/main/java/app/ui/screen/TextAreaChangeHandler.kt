/*
 * Records text area edits in UploadState. A null value leaves the "feedback" entry at its last
 * text but is still stored in enteredValues.
 */
package app.ui.screen

import app.flow.UploadState
import io.tormera.android.data.models.v2.Screen

class TextAreaChangeHandler(private val screen: Screen) : (String?) -> Unit {
    override fun invoke(value: String?) {
        if (value != null) {
            UploadState.feedback["feedback"] = value
        }
        UploadState.enteredValues[screen.variable?.key] = value
    }
}
