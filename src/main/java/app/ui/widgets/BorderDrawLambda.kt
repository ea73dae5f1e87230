/*
 * Draws one border line along a single edge of the drawing area, picked by the style's border
 * alignment. The class is itself a (DrawScope) -> Unit, so it can be passed wherever a drawing
 * lambda is taken. Width comes from the style in dp and is converted to pixels with the system
 * display density.
 */
package app.ui.widgets

import android.content.res.Resources
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.parseColor
import io.tormera.android.data.models.v2.StyleAndroid

class BorderDrawLambda(private val style: StyleAndroid?) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val borderWidth = style?.borderWidth ?: 0f
        // Rounds dp to pixels, with density 1 as the fallback; for example, width 2 at density 3
        // gives 6.5.
        val pixelWidth = borderWidth * (Resources.getSystem()?.displayMetrics?.density ?: 1f) + 0.5f

        // Sets the bottom line half a stroke above the edge so it is drawn fully inside; for
        // example, height 100 with width 6.5 gives 96.75.
        val bottomY = drawScope.size.height - pixelWidth / 2

        // Only parsed when a known border alignment is drawn
        val borderColor by lazy { style?.borderColor?.let { it.parseColor() } ?: Color.Black }

        // Matches exact lowercase values only; a null style or any other alignment draws nothing.
        when (style?.borderAlignment) {
            "top" -> {
                drawScope.drawLine(
                    borderColor,
                    Offset(0F, 0F),
                    Offset(drawScope.size.width, 0F),
                    pixelWidth
                )
            }

            "start" -> {
                drawScope.drawLine(
                    borderColor,
                    Offset(0F, 0F),
                    Offset(0F, bottomY),
                    pixelWidth
                )
            }

            "end" -> {
                drawScope.drawLine(
                    borderColor,
                    Offset(drawScope.size.width, 0F),
                    Offset(drawScope.size.width, bottomY),
                    pixelWidth
                )
            }

            "bottom" -> {
                drawScope.drawLine(
                    borderColor,
                    Offset(0F, bottomY),
                    Offset(drawScope.size.width, bottomY),
                    pixelWidth
                )
            }
        }
    }
}
