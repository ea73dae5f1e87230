/*
 * Draws a styled radio option described by a screen: a row holding the option's label and a radio
 * button, ordered by the style's text position. The button shows as selected when the shared
 * entered-values map holds the option's variable value under its key, so every option in a group
 * reads from that one map. A tap on the row runs one action built from the screen, and the button
 * itself runs a different action that depends on which side the label is on.
 */
package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow.UploadState
import app.settings.ActionHandler
import app.theme.parseColor
import io.tormera.android.data.models.v2.Screen

@Composable
fun RadioButton(viewObject: Screen) {

    val widgetStyle = viewObject.platform?.android?.style
    // Margins go on an outer box, so the row's style and click area sit inside them.
    val paddings = Modifier.marginPadding(widgetStyle)

    Box(modifier = paddings) {

        val horizontalArrangement =
            ActionHandler.parseHorizontalArrangement(widgetStyle?.horizontalArrangement)
        // The whole row is clickable, so a tap on the label or the gap also runs the put-variable
        // action built from the screen.
        val modifier = Modifier.applyStyle(widgetStyle).clickable(onClick = PutVariableAction(viewObject))

        Row(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the exact string "left" puts the label before the button; any other value, or
            // no style at all, takes the else branch with the button first.
            if (widgetStyle?.textPosition == "left") {
                // The style colour is used by both the label and the selected button; with no
                // colour set, both are black.
                val color = widgetStyle?.color?.let { it.parseColor() } ?: Color.Black
                // The label uses the title first, then the value, then an empty string.
                val value = viewObject.data?.title ?: viewObject.data?.value ?: ""
                // Text size defaults to 17 sp, and a missing maxLines becomes Int.MAX_VALUE, which
                // sets no line limit.
                val textSize = (widgetStyle?.textSize ?: 17).sp
                val fontWeight = ActionHandler.parseFontWeight(widgetStyle?.fontWeight)
                val fontFamily = ActionHandler.parseFontFamily(widgetStyle?.fontFamily)
                val textAlign = ActionHandler.parseTextAlign(widgetStyle?.textAlign)
                val overflow = ActionHandler.parseTextOverflow(widgetStyle?.overflow)
                val maxLines = widgetStyle?.maxLines ?: Int.MAX_VALUE
                Text(
                    text = value,
                    color = color,
                    fontSize = textSize,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    textAlign = textAlign,
                    overflow = overflow,
                    maxLines = maxLines
                )

                // Start padding of 8 dp keeps the button clear of the label on its left.
                val radioModifier = Modifier
                    .padding(start = 8.dp)
                // An option shows as selected only when the entered-values map holds this option's
                // value under its variable key; a missing key gives null, which matches only an
                // option whose value is also null.
                val selected =
                    UploadState.enteredValues[viewObject.variable?.key] == viewObject.variable?.value
                // A missing data object or disabled flag leaves the button enabled.
                val enabled = !(viewObject.data?.isDisabled ?: false)
                val selectedColor =
                    widgetStyle?.color?.let { it.parseColor() } ?: Color.Black
                val colors =
                    RadioButtonDefaults.colors(selectedColor = selectedColor)

                // In this layout, a tap on the button itself runs the sync-variable action rather
                // than the row's action.
                RadioButton(
                    selected = selected,
                    onClick = SyncVariableAction(viewObject),
                    modifier = radioModifier,
                    enabled = enabled,
                    colors = colors
                )
            } else {
                // The label follows the button here, so the 8 dp gap goes at the end.
                val radioModifier = Modifier
                    .padding(end = 8.dp)
                // The selection rule is the same as in the label-first layout.
                val selected =
                    UploadState.enteredValues[viewObject.variable?.key] == viewObject.variable?.value
                val enabled = !(viewObject.data?.isDisabled ?: false)
                val selectedColor =
                    widgetStyle?.color?.let { it.parseColor() } ?: Color.Black
                val colors =
                    RadioButtonDefaults.colors(selectedColor = selectedColor)

                // In this layout, a tap on the button runs the refresh-variable action.
                RadioButton(
                    selected = selected,
                    onClick = RefreshVariableAction(viewObject),
                    modifier = radioModifier,
                    enabled = enabled,
                    colors = colors
                )

                // The label is built with the same fallbacks and defaults as in the label-first
                // layout.
                val color = widgetStyle?.color?.let { it.parseColor() } ?: Color.Black
                val value = viewObject.data?.title ?: viewObject.data?.value ?: ""
                val textSize = (widgetStyle?.textSize ?: 17).sp
                val fontWeight = ActionHandler.parseFontWeight(widgetStyle?.fontWeight)
                val fontFamily = ActionHandler.parseFontFamily(widgetStyle?.fontFamily)
                val textAlign = ActionHandler.parseTextAlign(widgetStyle?.textAlign)
                val overflow = ActionHandler.parseTextOverflow(widgetStyle?.overflow)
                val maxLines = widgetStyle?.maxLines ?: Int.MAX_VALUE
                Text(
                    text = value,
                    color = color,
                    fontSize = textSize,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    textAlign = textAlign,
                    overflow = overflow,
                    maxLines = maxLines
                )
            }

        }
    }

}
