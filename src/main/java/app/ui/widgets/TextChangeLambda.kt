/*
 * Text-change handler that stores the raw text in shared state but reports an empty string to
 * onTextChange as null.
 */
package app.ui.widgets

import androidx.compose.runtime.MutableState

class TextChangeLambda(
    private val onTextChange: (String?) -> Unit,
    private val state: MutableState<String?>
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        state.value = text
        val valueToSet = if (text.isEmpty()) null else text
        onTextChange(valueToSet)
    }
}
