/*
 * Puts the screen variable's value into the shared UploadState.enteredValues map under its key.
 */
package app.ui.widgets

import app.flow.UploadState

import io.tormera.android.data.models.v2.Screen

internal class PutVariableAction(private val screen: Screen) : () -> Unit {
    override fun invoke() {
        UploadState.enteredValues[screen.variable?.key] = screen.variable?.value
    }
}
