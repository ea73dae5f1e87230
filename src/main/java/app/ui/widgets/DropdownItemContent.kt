package app.ui.widgets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import io.tormera.android.data.models.Entity

/**
 * Shows a dropdown option's title inside its menu item; a null title shows as an empty string.
 */
@Composable
fun DropdownItemContent(entity: Entity) {
    // Only the title is shown; the option's value never appears here.
    Text(text = entity.title ?: "")
}
