/*
 * Callable that sets the given Boolean state to false when invoked.
 */
package widgets

import androidx.compose.runtime.MutableState

class ResetFlagAction(val state: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        state.value = false
    }
}
