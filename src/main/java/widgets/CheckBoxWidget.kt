/*
 * Renders a labelled checkbox from a Screen description and keys its checked state to the shared
 * UploadState.enteredValues map. Each composition first copies the variable's value into that map
 * when any screen variable's default value contains it. It then reads style fields with fallbacks
 * and lays out label and checkbox in a Row whose order depends on textPosition. Checked state
 * comes from comparing the map entry for the variable key with the variable's value.
 */
package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow.UploadState
import app.settings.ActionHandler.parseFontFamily
import app.settings.ActionHandler.parseFontWeight
import app.settings.ActionHandler.parseHorizontalArrangement
import app.settings.ActionHandler.parseTextAlign
import app.settings.ActionHandler.parseTextOverflow
import app.theme.parseColor
import io.tormera.android.data.models.v1.Screen

@Composable
fun CheckBoxWidget(viewObject: Screen) {
    val variable = viewObject.variable
    val variableValue = variable?.value

    // Store the variable when any listed default value contains its value
    if (variable != null && variableValue != null) {
        // This runs on every recomposition, so the write repeats whenever a screen variable's
        // default value still contains the variable's value; it never removes an entry.
        UploadState.screenVariables
            .any { screenVariable ->
                screenVariable.defaultValue?.contains(variableValue) == true
            }.let { isListed ->
                if (isListed) {
                    // Example: variable key "terms" with value "yes" and a screen variable whose
                    // default value contains "yes" stores "yes" under "terms", so isChecked below
                    // becomes true.
                    UploadState.enteredValues[variable.key] = variable.value
                }
            }
    }

    // The margin becomes outer padding on the Box, separate from the style applied to the inner
    // Row.
    val modifier = Modifier.applyPadding(viewObject.style?.platformStyle?.android?.style?.margin)
    // The label prefers title, then value, then an empty string, so a missing label still renders
    // an empty Text.
    val text = viewObject.data?.title ?: viewObject.data?.value ?: ""
    val textColor = viewObject.style?.commonStyle?.color?.let { it.parseColor() } ?: Color.Black
    // Without an Android text size the label uses 17, converted to sp below.
    val textSize = viewObject.style?.platformStyle?.android?.style?.textSize ?: 17
    val maxLines = viewObject.style?.platformStyle?.android?.style?.maxLines ?: Int.MAX_VALUE
    // Checked only when the entry stored under the variable key equals the variable value; a
    // stored "no" against value "yes" leaves it unchecked.
    val isChecked = UploadState.enteredValues[variable?.key] == variable?.value
    // Only an explicit isDisabled of true disables the box, and null counts as enabled.
    val isEnabled = viewObject.data?.isDisabled != true
    // One tint serves as both the checked and unchecked colour.
    val tint = viewObject.style?.platformStyle?.android?.style?.tint?.let { it.parseColor() } ?: Color.Black

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The whole row is clickable, so a tap on the label runs the toggle action built from
        // viewObject.
        Row(
            modifier = Modifier.applyStyle(viewObject.style)
                .clickable(onClick = VariableToggleAction(viewObject)),
            horizontalArrangement = parseHorizontalArrangement(viewObject.style?.platformStyle?.android?.style?.horizontalArrangement),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the exact string "left" puts the label first; null or any other value puts the
            // checkbox first, and the 8 dp padding always faces the label.
            if (viewObject.style?.platformStyle?.android?.style?.textPosition == "left") {
                Text(
                    text = text,
                    color = textColor,
                    fontSize = textSize.sp,
                    fontWeight = parseFontWeight(viewObject.style?.platformStyle?.android?.style?.fontWeight),
                    fontFamily = parseFontFamily(viewObject.style?.platformStyle?.android?.style?.fontFamily),
                    textAlign = parseTextAlign(viewObject.style?.platformStyle?.android?.style?.textAlign),
                    overflow = parseTextOverflow(viewObject.style?.platformStyle?.android?.style?.overflow),
                    maxLines = maxLines
                )

                Checkbox(
                    checked = isChecked,
                    onCheckedChange = VariableSwitchListener(viewObject),
                    modifier = Modifier.padding(start = 8.dp),
                    enabled = isEnabled,
                    colors = CheckboxDefaults.colors(
                        checkedColor = tint,
                        uncheckedColor = tint
                    )
                )
            } else {
                Checkbox(
                    checked = isChecked,
                    onCheckedChange = ScreenVariableUpdater(viewObject),
                    modifier = Modifier.padding(end = 8.dp),
                    enabled = isEnabled,
                    colors = CheckboxDefaults.colors(
                        checkedColor = tint,
                        uncheckedColor = tint
                    )
                )

                Text(
                    text = text,
                    color = textColor,
                    fontSize = textSize.sp,
                    fontWeight = parseFontWeight(viewObject.style?.platformStyle?.android?.style?.fontWeight),
                    fontFamily = parseFontFamily(viewObject.style?.platformStyle?.android?.style?.fontFamily),
                    textAlign = parseTextAlign(viewObject.style?.platformStyle?.android?.style?.textAlign),
                    overflow = parseTextOverflow(viewObject.style?.platformStyle?.android?.style?.overflow),
                    maxLines = maxLines
                )
            }
        }
    }
}
