/*
 * Adds a Compose modifier that paints a dashed outline over a composable's content, following
 * whatever shape it is given. The cached draw block builds the shape's outline for the current
 * size, picks a stroke, and hands the prepared paths and strokes to an onDrawWithContent callback
 * that runs after the content. A rectangle outline gets one dashed stroke inset by half its width.
 * Other shapes get a wider dashed stroke along a shrunken outline clipped to the full outline,
 * then a hairline dashed pass along the full outline. A zero stroke width or an empty size draws
 * the content with no border.
 */
package unnamed

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp

/**
 * Draws a shape-aware dashed border using [Shape.createOutline] and a dash path effect.
 */
fun Modifier.dashedBorder(
    width: Dp,
    color: Color,
    shape: Shape,
    dashOn: Dp,
    dashOff: Dp
): Modifier {
    val brush: Brush = SolidColor(color)
    // composed gives the modifier a composition scope, so remember can keep the cache lambda
    // across recompositions. The debug inspector info records it under the name "border" with its
    // width, color and shape.
    return composed(
        inspectorInfo = debugInspectorInfo {
            name = "border"
            properties["width"] = width
            if (brush is SolidColor) {
                properties["color"] = brush.value
                value = brush.value
            } else {
                properties["brush"] = brush
            }
            properties["shape"] = shape
        }
    ) {
        this.then(
            Modifier.drawWithCache(
                remember<CacheDrawScope.() -> DrawResult>(shape, width, dashOn, dashOff, brush) {
                    {
                        // The outline is rebuilt on each cache pass, so it always matches the
                        // current layout size and direction.
                        val outline = shape.createOutline(size, layoutDirection, this)
                        // Hairline maps to exactly one pixel, and any other Dp converts through
                        // the current density: 2.dp at density 2.5 gives 5f.
                        val strokeWidth = if (width == Dp.Hairline) 1f else width.toPx()

                        // These stay null or zero when nothing is to be drawn, and the draw
                        // callback checks them to pick a branch. A null rawStroke means no border,
                        // insetOutline and originalPath both set means the clipped-shape branch,
                        // and anything else means the rectangle branch.
                        var insetOutline: Outline? = null
                        var rawStroke: Stroke? = null
                        var originalPath: Path? = null
                        var padding = 0f
                        var insetPath: Path? = null

                        // A zero-width stroke or a zero-sized layout skips all setup, leaving
                        // rawStroke null.
                        if (strokeWidth > 0f && size.minDimension > 0f) {
                            if (outline is Outline.Rectangle) {
                                rawStroke = Stroke(
                                    width = strokeWidth,
                                    pathEffect = PathEffect.dashPathEffect(
                                        floatArrayOf(dashOn.toPx(), dashOff.toPx())
                                    )
                                )
                            } else {
                                // Inset the outline and draw it with a wider stroke; it is later
                                // clipped to the original shape so the border stays inside it
                                val insetWidth = strokeWidth * 1.2f
                                // padding works out to 0.4 × strokeWidth. With strokeWidth 10, the
                                // inset stroke is 12 wide and centered 4 px in, so it covers from
                                // 2 px outside the edge to 10 px inside it. Clipping to the
                                // original shape removes the outer 2 px, leaving a band exactly
                                // strokeWidth deep.
                                padding = strokeWidth - insetWidth / 2

                                // Shrinking by padding on every side keeps the inset outline
                                // centered once it is moved by (padding, padding). For a 100×60
                                // box with padding 4, it is built at 92×52.
                                val scaledSize = Size(
                                    width = size.width - padding * 2,
                                    height = size.height - padding * 2
                                )
                                insetOutline = shape.createOutline(scaledSize, layoutDirection, this)
                                rawStroke = Stroke(
                                    width = insetWidth,
                                    pathEffect = PathEffect.dashPathEffect(
                                        floatArrayOf(dashOn.toPx(), dashOff.toPx())
                                    )
                                )

                                // This path is the clip for the inset stroke and the line for the
                                // hairline pass; a Rectangle outline never reaches this branch.
                                originalPath =
                                    when (outline) {
                                        is Outline.Rounded -> Path().apply { addRoundRect(outline.roundRect) }
                                        is Outline.Generic -> outline.path
                                        else -> null
                                    }

                                // A simple rounded rect is drawn directly with drawRoundRect
                                // later, so it needs no path and this stays null. Other rounded
                                // rects and generic paths are copied and shifted by the padding
                                // into place.
                                insetPath =
                                    if (insetOutline is Outline.Rounded && !insetOutline.roundRect.isSimple) {
                                        Path().apply {
                                            addRoundRect((insetOutline as Outline.Rounded).roundRect)
                                            translate(Offset(padding, padding))
                                        }
                                    } else if (insetOutline is Outline.Generic) {
                                        Path().apply {
                                            addPath((insetOutline as Outline.Generic).path, Offset(padding, padding))
                                        }
                                    } else {
                                        null
                                    }
                            }
                        }

                        onDrawWithContent {
                            // Content is drawn first, so the border paints on top of it.
                            drawContent()
                            if (rawStroke != null) {
                                if (insetOutline != null && originalPath != null) {
                                    val simpleRoundRect =
                                        insetOutline is Outline.Rounded && insetOutline.roundRect.isSimple

                                    // Part 1: dash pattern from the inset boundary, clipped to the original shape
                                    withTransform({
                                        // Clipping to the full shape trims the part of the wider
                                        // stroke that would fall outside it.
                                        clipPath(originalPath)
                                        if (simpleRoundRect) {
                                            // The simple round rect was built at the origin in the
                                            // scaled size, so this translate puts it in place; the
                                            // paths were already offset when they were built.
                                            translate(padding, padding)
                                        }
                                    }) {
                                        if (simpleRoundRect) {
                                            val roundRect = (insetOutline as Outline.Rounded).roundRect
                                            // Since isSimple holds, the top-left corner radius
                                            // stands for all four corners.
                                            drawRoundRect(
                                                brush = brush,
                                                topLeft = Offset(roundRect.left, roundRect.top),
                                                size = Size(roundRect.width, roundRect.height),
                                                cornerRadius = roundRect.topLeftCornerRadius,
                                                style = rawStroke
                                            )
                                        } else if (insetPath != null) {
                                            drawPath(path = insetPath, brush = brush, style = rawStroke)
                                        }
                                    }

                                    // Part 2: hairline dash pattern along the original boundary
                                    clipRect {
                                        // A width of 0 draws a one-pixel hairline regardless of
                                        // scale, with the same dash on and off lengths as the main
                                        // stroke.
                                        val dashStroke = Stroke(
                                            width = 0f,
                                            pathEffect = PathEffect.dashPathEffect(
                                                floatArrayOf(dashOn.toPx(), dashOff.toPx())
                                            )
                                        )

                                        // simpleRoundRect was derived from the inset outline,
                                        // while this branch reads the unscaled outline's round
                                        // rect and uses the same corner shortcut.
                                        if (simpleRoundRect) {
                                            val roundRect = (outline as Outline.Rounded).roundRect
                                            drawRoundRect(
                                                brush = brush,
                                                topLeft = Offset(roundRect.left, roundRect.top),
                                                size = Size(roundRect.width, roundRect.height),
                                                cornerRadius = roundRect.topLeftCornerRadius,
                                                style = dashStroke
                                            )
                                        } else {
                                            drawPath(path = originalPath, brush = brush, style = dashStroke)
                                        }
                                    }
                                } else {
                                    // Rectangle: the dashed stroke is drawn half a stroke width inside the bounds
                                    val halfStroke = rawStroke.width / 2
                                    // Offsetting by half the stroke and shrinking by a full stroke
                                    // keeps the centered stroke inside the bounds. A width of 4 on
                                    // a 100×60 box draws a 96×56 rect at (2,2), whose outer edge
                                    // reaches (0,0) and (100,60).
                                    drawRect(
                                        brush = brush,
                                        topLeft = Offset(halfStroke, halfStroke),
                                        size = Size(
                                            size.width - rawStroke.width,
                                            size.height - rawStroke.width
                                        ),
                                        style = rawStroke
                                    )
                                }
                            }
                        }
                    }
                }
            )
        )
    }
}
