package widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import io.tormera.android.data.models.Entity

/**
 * Content of one dropdown item: the entity's title, or an empty string when it has none.
 */
class DropdownItemContentLambda(private val entity: Entity) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = entity.title ?: "")
    }
}
