/*
 * Copies the screen variable's value into enteredValues under its key when invoked.
 */
package app.ui.widgets

import app.flow.enteredValues
import io.tormera.android.data.models.v2.Screen

class RefreshVariableAction(private val screen: Screen) : () -> Unit {
    override fun invoke() {
        enteredValues[screen.variable?.key] = screen.variable?.value
    }
}
