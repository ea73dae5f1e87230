/*
 * Renders one menu item per drop-down value in the screen's data, as the content of a dropdown
 * menu. Picking an item writes its value to the shared selected-value state, passes it to the
 * select callback, and closes the menu by clearing the expanded state.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import io.tormera.android.data.models.v2.Screen

class DropdownMenuContent(
    private val screen: Screen,
    private val selectedValue: MutableState<String>,
    private val onSelect: (String) -> Unit,
    private val expanded: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // If the screen has no data or no drop-down list, the menu gets no items.
        screen.data?.dropDownValues?.let { dropDownValues ->
            dropDownValues.forEach { dropDownValue ->
                DropdownMenuItem(
                    onClick = remember(selectedValue, dropDownValue, onSelect, expanded) {
                        {
                            // An option with a null value is stored and reported as an empty
                            // string.
                            val value = dropDownValue.value ?: ""
                            selectedValue.value = value
                            onSelect(value)
                            expanded.value = false
                        }
                    }
                ) {
                    DropdownItemContent(dropDownValue)
                }
            }
        }
    }
}
