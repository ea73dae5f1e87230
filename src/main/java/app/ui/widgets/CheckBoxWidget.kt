/*
 * Draws a checkbox with a label inside a clickable row, set up from a Screen model, and keeps its
 * checked value in the shared UploadState.enteredValues entry for the screen's variable. Android
 * style fields set spacing, arrangement, color, font and text layout, and each one has a fallback.
 * The row tap and the Checkbox callback both write that entry: the variable value when checked,
 * null when cleared.
 */
package app.ui.widgets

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
import app.settings.ActionHandler
import app.theme.parseColor
import io.tormera.android.data.models.v2.Screen

/**
 * Checked state lives in UploadState.enteredValues, keyed by the variable key, not in local
 * Compose state.
 */
object CheckBoxWidget {

    @Composable
    fun Render(viewObject: Screen) {
        // Styles may be absent at any level, so every use below is null-safe and falls back to a
        // default.
        val styles = viewObject.platform?.android?.style
        Box(modifier = Modifier.marginPadding(styles)) {
            Row(
                modifier = Modifier.applyStyle(styles).clickable {
                    // A row tap toggles on presence, not on equality: it clears any non-null entry
                    // and otherwise stores the variable value. With value "yes", the entry goes
                    // null, then "yes", then null.
                    if (UploadState.enteredValues[viewObject.variable?.key] != null) {
                        UploadState.enteredValues[viewObject.variable?.key] = null
                    } else {
                        UploadState.enteredValues[viewObject.variable?.key] =
                            viewObject.variable?.value
                    }
                },
                horizontalArrangement = ActionHandler.parseHorizontalArrangement(styles?.horizontalArrangement),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The Text and the Checkbox checked color share this parsed color, and both use
                // black when no color style is given.
                val textColor = styles?.color?.let { it.parseColor() } ?: Color.Black
                // Only the exact string "left" puts the label before the box. Null or any other
                // value puts the box first.
                if (styles?.textPosition == "left") {
                    Text(
                        text = viewObject.data?.title ?: viewObject.data?.value ?: "",
                        color = textColor,
                        fontSize = styles?.textSize?.sp ?: 17.sp,
                        fontWeight = ActionHandler.parseFontWeight(styles?.fontWeight),
                        fontFamily = ActionHandler.parseFontFamily(styles?.fontFamily),
                        textAlign = ActionHandler.parseTextAlign(styles?.textAlign),
                        overflow = ActionHandler.parseTextOverflow(styles?.overflow),
                        maxLines = styles?.maxLines ?: Int.MAX_VALUE
                    )
                    // The box shows checked only when the stored entry equals the variable value,
                    // so an entry holding some other value shows unchecked. Start padding keeps it
                    // apart from the label before it.
                    Checkbox(
                        checked = UploadState.enteredValues[viewObject.variable?.key] == viewObject.variable?.value,
                        onCheckedChange = {
                            if (!it) {
                                UploadState.enteredValues[viewObject.variable?.key] = null
                            } else {
                                UploadState.enteredValues[viewObject.variable?.key] =
                                    viewObject.variable?.value
                            }
                        },
                        modifier = Modifier.padding(start = 8.dp),
                        enabled = !(viewObject.data?.isDisabled ?: false),
                        colors = CheckboxDefaults.colors(checkedColor = textColor)
                    )
                } else {
                    // Same as the left-layout Checkbox, except the padding is on its end because
                    // the label follows it.
                    Checkbox(
                        checked = UploadState.enteredValues[viewObject.variable?.key] == viewObject.variable?.value,
                        onCheckedChange = {
                            if (!it) {
                                UploadState.enteredValues[viewObject.variable?.key] = null
                            } else {
                                UploadState.enteredValues[viewObject.variable?.key] =
                                    viewObject.variable?.value
                            }
                        },
                        modifier = Modifier.padding(end = 8.dp),
                        enabled = !(viewObject.data?.isDisabled ?: false),
                        colors = CheckboxDefaults.colors(checkedColor = textColor)
                    )
                    // The label falls back from title to the data value to empty text. Size
                    // defaults to 17sp, and lines are unlimited when maxLines is missing.
                    Text(
                        text = viewObject.data?.title ?: viewObject.data?.value ?: "",
                        color = textColor,
                        fontSize = styles?.textSize?.sp ?: 17.sp,
                        fontWeight = ActionHandler.parseFontWeight(styles?.fontWeight),
                        fontFamily = ActionHandler.parseFontFamily(styles?.fontFamily),
                        textAlign = ActionHandler.parseTextAlign(styles?.textAlign),
                        overflow = ActionHandler.parseTextOverflow(styles?.overflow),
                        maxLines = styles?.maxLines ?: Int.MAX_VALUE
                    )
                }
            }
        }
    }
}
