/*
 * Records a text result in UploadState: a non-null value sets the feedback entry, and
 * enteredValues stores it, null included, under the variable's key.
 */
package app.screens

import app.flow.UploadState
import io.tormera.android.data.models.v1.Screen

class FeedbackSaver(
    private val screen: Screen
) : (String?) -> Unit {
    override fun invoke(result: String?) {
        result?.let { UploadState.feedback["feedback"] = it }
        UploadState.enteredValues[screen.variable?.key] = result
    }
}
