/*
 * Draws one edge of a border onto a Compose DrawScope. The border width is turned into pixels with
 * the system display density, and the alignment string picks which edge gets a line. The colour is
 * parsed from the border, or black if none is set. A null or unrecognised alignment draws nothing.
 */
package widgets

import android.content.res.Resources
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.parseColor
import io.tormera.android.data.models.v1.Border

/**
 * Implements the function type (DrawScope) -> Unit, so an instance can be passed wherever a draw
 * lambda is expected.
 */
class BorderDrawer(border: Border):Function1<DrawScope, Unit> {
    val border = border;
    override fun invoke(context: DrawScope) {
        // For example, width 2 at density 3 gives 6.5 px. A null width still gives a 0.5 px
        // stroke.
        val borderPixelWidth = (border?.width ?: 0.0f) * (Resources.getSystem()?.displayMetrics?.density ?: 1.0f) + 0.5f
        // A stroke is centred on its line, so pulling the bottom edge up by half the stroke keeps
        // it inside the area. For example, height 100 with a 6.5 px stroke gives 96.75.
        val bottomYPosition = context.size.height - borderPixelWidth / 2
        when(border?.alignment){
            "start" -> {
                // The start edge runs down the left side, from the top to bottomYPosition.
                context.drawLine(
                    color = border.color?.let { it.parseColor() } ?: Color.Black,
                    start = Offset(0f, 0f),
                    end = Offset(0f, bottomYPosition),
                    strokeWidth = borderPixelWidth
                )
            }
            "top" -> {
                context.drawLine(
                    color = border.color?.let { it.parseColor() } ?: Color.Black,
                    start = Offset(0f, 0f),
                    end = Offset(context.size.width, 0f),
                    strokeWidth = borderPixelWidth
                )
            }
            "end" -> {
                context.drawLine(
                    color = border.color?.let { it.parseColor() } ?: Color.Black,
                    start = Offset(context.size.width, 0f),
                    end = Offset(context.size.width, bottomYPosition),
                    strokeWidth = borderPixelWidth
                )
            }
            "bottom" -> {
                context.drawLine(
                    color = border.color?.let { it.parseColor() } ?: Color.Black,
                    start = Offset(0f, bottomYPosition),
                    end = Offset(context.size.width, bottomYPosition),
                    strokeWidth = borderPixelWidth
                )
            }
        }
    }
}
