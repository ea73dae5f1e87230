/*
 * Renders a Material button whose margin, padding, size, corner radius, border and colors come
 * from the screen's Android and common styles, falling back to zero sizes, a transparent border
 * and theme colors. The margin goes on an outer Box, while padding, size, shape and colors go to
 * the Button itself. Enablement is computed from the shared UploadState when the composable runs.
 * Keys with non-empty String values are cut to their last dot segment and must cover every named
 * required screen variable, so a key "form.email" satisfies a variable named "email". The label
 * comes from buttonTextContent, invoked in the button's RowScope.
 */
package widgets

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
import app.theme.parseColor
import app.flow.UploadState
import io.tormera.android.data.models.v1.Border
import io.tormera.android.data.models.v1.Screen

/**
 * Renders a button styled from the platform Android style; the button stays disabled until every
 * required screen variable has a non-empty entered value whose key's last dot segment matches the
 * file name.
 */
@Composable
fun ButtonWidget(viewObject: Screen, onClick: () -> Unit) {
    // Starts as the empty Modifier so the margin from applyPadding has something to chain onto.
    var marginModifier: Modifier = Modifier
    // Each step is null-safe, so a screen without an Android style gets zero padding, no fixed
    // size, no border and theme colors.
    val style = viewObject.style?.platformStyle?.android?.style
    marginModifier = marginModifier.applyPadding(style?.margin)
    // The Box keeps the margin modifier on a separate layout node from sizeModifier. Inside it,
    // the disabled background blends the onDisable color at 12% alpha over itself, or onSurface
    // over surface when none is set. The disabled content uses that same base color at the
    // disabled alpha. With no named required variables the button is enabled, since containsAll on
    // an empty list is true.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = marginModifier,
        content = {
            var paddingModifier = PaddingValues(
                start = (style?.padding?.left ?: 0).dp,
                top = (style?.padding?.top ?: 0).dp,
                end = (style?.padding?.right ?: 0).dp,
                bottom = (style?.padding?.bottom ?: 0).dp
            )
            var sizeModifier: Modifier = Modifier
            style?.width?.let {
                // Width is truncated to whole dp, so 120.7 gives 120 dp. Because it is chained
                // before fillMaxWidth, it still wins when maxWidth is also true: the fill works
                // within the fixed width.
                sizeModifier = sizeModifier.width(it.toInt().dp)
            }

            style?.height?.let {
                // Height is truncated the same way, so 48.9 gives 48 dp, and it likewise limits a
                // later fillMaxHeight.
                sizeModifier = sizeModifier.height(it.toInt().dp)

            }
            if (style?.maxWidth == true) sizeModifier = sizeModifier.fillMaxWidth()
            if (style?.maxHeight == true) sizeModifier = sizeModifier.fillMaxHeight()

            val borderStyle: Border? = style?.border

            val enabledBgColor = viewObject.style?.commonStyle?.backgroundColor?.let { hexStr ->
                hexStr.parseColor()
            } ?: MaterialTheme.colors.primary


            val enableDisabledBgColor =
                viewObject.style?.commonAction?.onDisable?.backgroundColor?.let { hexStr ->
                    hexStr.parseColor()
                }

            val disabledBgColor =
                (enableDisabledBgColor ?: MaterialTheme.colors.onSurface)
                    .copy(alpha = 0.12f)
                    .compositeOver(
                        enableDisabledBgColor ?: MaterialTheme.colors.surface
                    )

            val disabledContentColor =
                (enableDisabledBgColor ?: MaterialTheme.colors.onSurface)
                    .copy(alpha = ContentAlpha.disabled)

            val defaultColor = ButtonDefaults.buttonColors(
                backgroundColor = enabledBgColor,
                contentColor = contentColorFor(enabledBgColor),
                disabledBackgroundColor = disabledBgColor,
                disabledContentColor = disabledContentColor
            )

            val buttonShape = RoundedCornerShape((borderStyle?.radius ?: 0f).dp)
            val buttonBorderColor = borderStyle?.color?.let { hexColor ->
                hexColor.parseColor()
            } ?: Color.Transparent
            val border =
                BorderStroke((borderStyle?.width ?: 0f).dp, buttonBorderColor)

            // The button is enabled only when every required variable has a non-empty entered value
            val filledKeys =
                UploadState.enteredValues.keys.filter { (UploadState.enteredValues[it] as? String)?.isNotEmpty() == true }
                    .map { it?.split(".")?.lastOrNull() }
            val requiredNames =
                UploadState.screenVariables.filter { it.required == true }
                    .filter { !it.name.isNullOrEmpty() }
                    .map { it.name }

            Button(
                onClick = onClick,
                enabled = filledKeys.containsAll(requiredNames),
                modifier = sizeModifier,
                shape = buttonShape,
                border = border,
                colors = defaultColor,
                contentPadding = paddingModifier,
                content = {
                    buttonTextContent(viewObject)(this)
                }
            )

        }
    )
}
