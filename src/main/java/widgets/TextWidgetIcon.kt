/*
 * Wraps an icon as a composable that takes a String, so it fits a text-slot lambda; the string is
 * ignored and the tint comes from the screen's style.
 */
package widgets

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.parseColor
import io.tormera.android.data.models.v1.Screen

class TextWidgetIcon(val icon: ImageVector, val screen: Screen) :
    @Composable (String) -> Unit {
    @Composable
    override fun invoke(text: String) {
        Icon(
            imageVector = icon,
            contentDescription = icon.toString(),
            tint = screen.style!!.commonStyle?.color?.let {
                // screen.style must be non-null; a missing commonStyle color falls back to black.
                it.parseColor()
            }
                ?: Color.Black
        )
    }
}
