/*
 * Applies a picked entity: puts its value, or an empty string if null, into the text state, passes
 * it to the callback, then clears the expanded flag.
 */
package widgets

import androidx.compose.runtime.MutableState
import io.tormera.android.data.models.Entity

class EntitySelectAction(
    val entity: Entity,
    val onValueChange: (String) -> Unit,
    val valueState: MutableState<String>,
    val expandedState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        valueState.value = entity.value ?: ""
        onValueChange(
            entity.value ?: ""
        )
        expandedState.value = false
    }
}
