/*
 * Stores the new text in the shared state first, then forwards it to onChange.
 */
package widgets

import androidx.compose.runtime.MutableState

class TextChangeHandler(private val onChange: (String) -> Unit, private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
        onChange(text)
    }

}
