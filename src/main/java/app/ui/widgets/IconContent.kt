/*
 * Composable lambda that ignores its String argument and draws the given vector icon. The tint
 * comes from the screen's Android style color, or black when none is set. The content description
 * is the vector's toString.
 */
package app.ui.widgets

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.parseColor
import io.tormera.android.data.models.v2.Screen

class IconContent(
    private val vector: ImageVector,
    private val screen: Screen,
) : @Composable (String) -> Unit {
    @Composable
    override fun invoke(it: String) {
        Icon(
            imageVector = vector,
            contentDescription = vector.toString(),
            tint = screen.platform?.android?.style?.color?.let { it.parseColor() } ?: Color.Black
        )
    }

}
