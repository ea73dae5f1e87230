/*
 * Mirrors each edit into the state and reports empty text upstream as null.
 */
package widgets

import androidx.compose.runtime.MutableState

class TextChangeHandler2(
    val onValueChange: (String?) -> Unit,
    val state: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {

        state.value = it
        onValueChange(if (it.isNullOrEmpty()) null else it)
    }
}
