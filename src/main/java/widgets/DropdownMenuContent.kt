/*
 * Supplies the item list of a dropdown menu as a composable ColumnScope lambda. It emits one
 * DropdownMenuItem for each entity in the screen's dropDownValues.
 */
package widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import app.ui.widgets.DropdownItemContent
import io.tormera.android.data.models.Entity
import io.tormera.android.data.models.v1.Screen

class DropdownMenuContent(
    private val screen: Screen,
    private val menuExpandedState: MutableState<Boolean>,
    private val onItemSelected: (String) -> Unit,
    private val selectedValueState: MutableState<String>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // When data or dropDownValues is null, nothing is emitted and the menu shows no items.
        screen.data?.dropDownValues?.forEach { item: Entity ->
            DropdownMenuItem(
                onClick = remember(menuExpandedState, item, onItemSelected, selectedValueState) {
                    // remember is keyed on both state holders, the item and the callback, so the
                    // click action object is reused across recompositions and is rebuilt only when
                    // one of those keys changes.
                    EntitySelectAction(
                        item,
                        onItemSelected,
                        selectedValueState,
                        menuExpandedState
                    )
                },
                content = { DropdownItemContent(item) }
            )
        }
    }
}
