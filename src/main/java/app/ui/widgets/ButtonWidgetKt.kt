/*
 * Renders a button driven by a Screen's Android style: margins go on an outer Box, and size, fill,
 * padding, colors, shape and border go on the Button itself. Missing style values fall back to
 * zero sizes, a transparent border or MaterialTheme colors. Whether the button is enabled is read
 * on each composition from the shared entered values and screen variables in UploadState. The
 * label is drawn by ButtonLabelContent.
 */
package app.ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.dp
import app.flow.UploadState
import app.theme.parseColor
import io.tormera.android.data.models.v2.Screen

@Composable
fun ButtonWidget(
    viewObject: Screen,
    onClick: () -> Unit,
) {
    // Any level of this chain may be null, and every read below falls back to a default.
    val style = viewObject.platform?.android?.style
    val modifier = Modifier
        .marginPadding(style)



    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // This becomes the Button's contentPadding, so it insets the label inside the border,
        // while the margins sit outside the Box.
        val paddingValues = PaddingValues(
            start = (style?.paddingLeft ?: 0).dp,
            top = (style?.paddingTop ?: 0).dp,
            end = (style?.paddingRight ?: 0).dp,
            bottom = (style?.paddingBottom ?: 0).dp
        )

        // toInt truncates fractional sizes, so a width of 47.9 gives 47.dp; the fill flags are
        // chained after the fixed sizes.
        val buttonModifier = Modifier
            .then( style?.width?.let { Modifier.width(it.toInt().dp) } ?: Modifier)
            .then(style?.height?.let { Modifier.height(it.toInt().dp) } ?: Modifier )
            .then ( if (style?.maxWidth == true) Modifier.fillMaxWidth() else Modifier)
            .then(if (style?.maxHeight == true) Modifier.fillMaxHeight() else Modifier)

        // With no style color, the button uses the theme's primary color.
        val buttonBackgroundColor = style?.backgroundColor?.let { it.parseColor() } ?: MaterialTheme.colors.primary
        val contentBaseColor = style?.backgroundColor?.let { it.parseColor() } ?: MaterialTheme.colors.primary

        // Disabled colors come from the action's onDisable block; without one, onSurface is the
        // base.
        val disabledBackgroundColor = viewObject.platform?.android?.action?.onDisable?.backgroundColor?.let {
            it.parseColor()
        } ?: MaterialTheme.colors.onSurface
        // Disabled label color is the disabled base at the standard disabled content alpha.
        val disabledContentColor = disabledBackgroundColor.copy(alpha = ContentAlpha.disabled)

        // The base at 12% alpha is composited over an opaque color, either the onDisable color or
        // surface, so the disabled background comes out as one solid blended color.
        val disableColor = disabledBackgroundColor.copy(alpha = 0.12f)
            .compositeOver(viewObject.platform?.android?.action?.onDisable?.backgroundColor?.let { it.parseColor() } ?: MaterialTheme.colors.surface)


        // contentColorFor picks the matching on-color from the theme palette for the base color.
        val buttonColors = ButtonDefaults.buttonColors(backgroundColor = buttonBackgroundColor, contentColor = contentColorFor(contentBaseColor), disabledBackgroundColor = disableColor,disabledContentColor = disabledContentColor)

        val shape = RoundedCornerShape(style?.borderRadius?.dp ?: 0.dp)
        // With no width, the border is 0.dp, and with no color it is transparent, so by default no
        // border shows.
        val borderStroke = BorderStroke((style?.borderWidth ?: 0f).dp, style?.borderColor?.let { it.parseColor() } ?: Color.Transparent)
        // Enabled once every required variable name matches the last dot segment of an entered key with a non-empty value
        val isEnabled = UploadState.enteredValues.keys
            .filter { UploadState.enteredValues[it] is String}
            .filter { (UploadState.enteredValues[it] as String).isNotEmpty() }
            .map { it?.split(".")?.lastOrNull() }
            .containsAll(
                UploadState.screenVariables
                    .filter { it.required == true }
                    .filter { it.name?.isEmpty() == false }
                    .map { it.name }
            )
        // When isEnabled is false, the button swaps to the disabled colors and does not react to
        // clicks.
        Button(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = isEnabled,
            shape = shape,
            border = borderStroke,
            colors = buttonColors,
            contentPadding = paddingValues,

            ) {
            // ButtonLabelContent returns a lambda that takes the row scope, and it is called here
            // with the Button's RowScope.
            ButtonLabelContent(viewObject)(this)
        }
    }
}
