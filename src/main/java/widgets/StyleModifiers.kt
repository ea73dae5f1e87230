/*
 * Turns optional Style, Padding and Margin models into Compose modifiers. applyStyle reads the
 * Android platform style and the common background colour, adding size, fill, background, border
 * and padding in that order. The padding helpers treat every missing side as zero, and the Margin
 * overload reuses the Padding one.
 */
package widgets

import android.annotation.SuppressLint

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.theme.parseColor

import io.tormera.android.data.models.v1.Margin
import io.tormera.android.data.models.v1.Padding
import io.tormera.android.data.models.v1.Style

// Builds on a fresh Modifier; the receiver is not chained.
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.applyStyle(style: Style?): Modifier {
    // Each step below reassigns this local, so the order of statements is the order of the
    // modifier chain.
    var modifier: Modifier = Modifier

    val androidStyle = style?.platformStyle?.android?.style

    androidStyle?.width?.let { modifier = modifier.width(it.toInt().dp) }
    androidStyle?.height?.let { modifier = modifier.height(it.toInt().dp) }
    // Fill is applied only when the flag is exactly true; a null or false flag adds nothing.
    if (androidStyle?.maxWidth == true) modifier = modifier.fillMaxWidth()
    if (androidStyle?.maxHeight == true) modifier = modifier.fillMaxHeight()

    style?.commonStyle?.backgroundColor?.let {
        modifier = modifier.background(it.parseColor())
    }

    // A border with no alignment becomes a plain Compose border; otherwise the drawing is handed
    // to BorderDrawer.
    androidStyle?.border?.let { border ->
        modifier = if (border.alignment.isNullOrEmpty()) {
            // A missing width, colour or radius falls back to 0.dp, black and square corners.
            modifier.border(
                width = border.width?.dp ?: 0.dp,
                color = border.color?.let { it.parseColor() } ?: Color.Black,
                shape = RoundedCornerShape(border.radius?.dp ?: 0.dp)
            )
        } else {
            modifier.drawBehind(BorderDrawer(border))
        }
    }

    // Padding is added last, so it sits inside the background and border added earlier.
    return modifier.padding(
        start = (androidStyle?.padding?.left ?: 0).dp,
        top = (androidStyle?.padding?.top ?: 0).dp,
        end = (androidStyle?.padding?.right ?: 0).dp,
        bottom = (androidStyle?.padding?.bottom ?: 0).dp
    )
}

// Builds on a fresh Modifier; the receiver is not chained.
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.applyPadding(padding: Padding?): Modifier {
    return Modifier.padding(
        start = (padding?.left ?: 0).dp,
        top = (padding?.top ?: 0).dp,
        end = (padding?.right ?: 0).dp,
        bottom = (padding?.bottom ?: 0).dp
    )
}

// A margin is applied as padding the same way, its start and end standing for left and right.
fun Modifier.applyPadding(margin: Margin?): Modifier =
    applyPadding(margin?.let { Padding(it.top, it.bottom, it.start, it.end) })
