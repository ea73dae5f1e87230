/*
 * Turns a StyleAndroid into Compose modifiers. applyStyle chains size, fill, background, border
 * and inner padding, while marginPadding builds the outer spacing from the margins. Order matters:
 * background and border come before padding, so padding insets content inside them. A null style
 * gives zero sizes and no background.
 */
package app.ui.widgets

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
import io.tormera.android.data.models.v2.StyleAndroid

// Builds a fresh modifier from the style; the receiver is not chained
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.applyStyle(style: StyleAndroid?): Modifier {

    // Size modifiers come first, so background and border cover the sized area.
    return Modifier
        .then(style?.width?.let { Modifier.width(it.toInt().dp) } ?: Modifier )
        .then(style?.height?.let { Modifier.height(it.toInt().dp) } ?: Modifier )
        .then ( if (style?.maxWidth == true) Modifier.fillMaxWidth() else Modifier)
        .then(if (style?.maxHeight == true) Modifier.fillMaxHeight() else Modifier)
        .then(style?.backgroundColor?.let { Modifier.background(it.parseColor()) } ?: Modifier)
        .then(
            if (style?.borderAlignment.isNullOrEmpty()) {
                // When no border alignment is set (null or empty), a plain border is drawn with
                // corners rounded by borderRadius.
                val width = (style?.borderWidth ?: 0f).dp
                // Border color defaults to black here, whereas the button's border defaults to
                // transparent.
                val color = style?.borderColor?.let { it.parseColor() } ?: Color.Black
                val radius = (style?.borderRadius ?: 0f).dp
                Modifier.border(width = width, color = color, shape = RoundedCornerShape(radius))
            } else {
                // Any non-empty alignment hands border drawing to BorderDrawLambda, which draws
                // behind the content.
                Modifier.drawBehind(BorderDrawLambda(style))
            }
        )
        .padding(
            start = (style?.paddingLeft ?: 0).dp,
            top = (style?.paddingTop ?: 0).dp,
            end = (style?.paddingRight ?: 0).dp,
            bottom = (style?.paddingBottom ?: 0).dp
        )
}

// Builds a fresh modifier from the style's margins; the receiver is not chained
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.marginPadding(style: StyleAndroid?): Modifier {
    // Margins are expressed as padding, so callers place this outermost, as the button's Box does.
    return Modifier
        .padding(
            start = (style?.marginLeft ?: 0).dp,
            top = (style?.marginTop ?: 0).dp,
            end = (style?.marginRight ?: 0).dp,
            bottom = (style?.marginBottom ?: 0).dp
        )
}
