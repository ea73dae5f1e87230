/*
 * Inverts the held boolean state on every invocation, as ToggleFlagAction does.
 */
package app.ui.widgets

import androidx.compose.runtime.MutableState

class ToggleStateAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
