/*
 * Sets the held boolean state to false each time it is invoked.
 */
package app.ui.widgets

import androidx.compose.runtime.MutableState

class ResetFlagAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
