/*
 * Flips the given boolean state each time it is invoked.
 */
package app.ui.widgets

import androidx.compose.runtime.MutableState

class ToggleFlagAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
