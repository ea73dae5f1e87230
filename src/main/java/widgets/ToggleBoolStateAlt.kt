/*
 * Callable that flips the given Boolean state each time it runs.
 */
package widgets

import androidx.compose.runtime.MutableState

class ToggleBoolStateAlt(val state: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        state.value = !state.value
    }
}
