/*
 * This text callback first stores the new value in the held state, then passes it on to onChange.
 */
package app.ui.widgets

import androidx.compose.runtime.MutableState

class TextChangeHandler(
    private val onChange: (String) -> Unit,
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
        onChange(value)
    }
}
