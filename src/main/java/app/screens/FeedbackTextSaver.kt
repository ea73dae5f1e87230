/*
 * Records a non-null text result in UploadState, both as the feedback entry and under the screen
 * variable's key in enteredValues.
 */
package app.screens

import app.flow.UploadState
import io.tormera.android.data.models.v1.Screen

class FeedbackTextSaver(
    private val screen: Screen
) : (String) -> Unit {
    override fun invoke(result: String) {
        UploadState.feedback["feedback"] = result
        UploadState.enteredValues[screen.variable?.key] = result
    }
}
