/*
 * Stores each dropdown choice in UploadState.enteredValues under the screen's variable key, which
 * is null when no variable is set.
 */
package app.ui.screen

import app.flow.UploadState
import io.tormera.android.data.models.v2.Screen

class DropdownChangeHandler(private val screen: Screen) : (String) -> Unit {
    override fun invoke(value: String) {
        UploadState.enteredValues[screen.variable?.key] = value
    }
}
