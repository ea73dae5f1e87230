/*
 * Draws one styled radio option from a Screen. An outer Box adds the Android margin, and a
 * clickable Row places the label and the button side by side. The textPosition style decides which
 * of the two comes first. Both branches read every style value through null-safe chains with fixed
 * fallbacks. Selection is read from the shared UploadState.enteredValues map on each composition.
 * Taps on the row and taps on the button go to separate click handlers, each built from the same
 * Screen.
 */
package widgets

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
import app.settings.ActionHandler.parseFontFamily
import app.settings.ActionHandler.parseFontWeight
import app.settings.ActionHandler.parseHorizontalArrangement
import app.settings.ActionHandler.parseTextAlign
import app.settings.ActionHandler.parseTextOverflow
import app.theme.parseColor

import io.tormera.android.data.models.v1.Screen

/**
 * Renders one radio option from a Screen; its text and button order depend on textPosition, and
 * the button counts as selected when UploadState.enteredValues holds this variable's value under
 * its key.
 */
@Composable
fun RadioButton(viewObject: Screen) {

    // The margin is applied to this outer Box rather than to the Row, so the space it adds is not
    // part of the clickable area.
    Box(
        modifier = (// extra outer padding ///
            Modifier).applyPadding(viewObject.style?.platformStyle?.android?.style?.margin)
    ) {
        // The whole Row is clickable, so tapping the label also fires StoreVariableValue, not only
        // the button's own handler. Children are centered vertically so that a tall label and the
        // button line up.
        Row(

            modifier = Modifier.applyStyle(viewObject.style)
                .clickable(
                    onClick = StoreVariableValue(viewObject)
                ),

            horizontalArrangement = parseHorizontalArrangement(
                viewObject.style?.platformStyle?.android?.style?.horizontalArrangement),

            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the exact string "left" puts the label before the button. Any other value,
            // including null, takes the else branch and draws the button first.
            if (viewObject.style?.platformStyle?.android?.style?.textPosition == "left") {
                // The label reads the style through the same null-safe chain as the other
                // branch, so a missing style part falls back to the defaults.
                Text(
                    text = viewObject.data?.title ?: viewObject.data?.value ?: "",

                    color = viewObject.style?.commonStyle?.color?.let { it.parseColor() } ?: Color.Black,

                    fontSize = (viewObject.style?.platformStyle?.android?.style?.textSize ?: 17).sp,

                    fontWeight = parseFontWeight(viewObject.style?.platformStyle?.android?.style?.fontWeight),

                    fontFamily = parseFontFamily(viewObject.style?.platformStyle?.android?.style?.fontFamily),

                    textAlign = parseTextAlign(viewObject.style?.platformStyle?.android?.style?.textAlign),

                    overflow = parseTextOverflow(viewObject.style?.platformStyle?.android?.style?.overflow),

                    maxLines = viewObject.style?.platformStyle?.android?.style?.maxLines ?: Int.MAX_VALUE  // Max line count ///
                )

                // The button is selected only while enteredValues holds exactly this variable's
                // value under its key. For example, options keyed size with values S and M share
                // one map entry, so storing M selects the second option and deselects the first. A
                // null isDisabled counts as enabled.
                RadioButton(                                                                               // radio button ///

                    selected = UploadState.enteredValues[viewObject.variable?.key] == viewObject.variable?.value,

                    onClick = StoreVariableValueAlt(viewObject),

                    modifier = Modifier.padding(start = 8.dp), // radio button left padding ///
                    enabled = !(viewObject.data?.isDisabled ?: false),                                        // disable support ///
                    colors = RadioButtonDefaults.colors(
                        selectedColor = viewObject.style?.commonStyle?.color
                                ?.let { it.parseColor() } ?: Color.Black
                    )
                )
            } else {
                // This mirrors the left branch. The 8 dp gap moves to the button's end so that it
                // still falls between button and label, and the click handler is
                // StoreVariableValueCopy instead of StoreVariableValueAlt.
                RadioButton(                                                                               // radio button ///

                    selected = UploadState.enteredValues[viewObject.variable?.key] == viewObject.variable?.value,

                    onClick = StoreVariableValueCopy(viewObject),
                    modifier = Modifier.padding(end = 8.dp), // radio button end padding ///
                    enabled = !(viewObject.data?.isDisabled ?: false),                                        // disable support ///
                    colors = RadioButtonDefaults.colors(
                        selectedColor = viewObject.style?.commonStyle?.color
                            ?.let { it.parseColor() } ?: Color.Black
                    )
                    )

                // The label text tries title, then value, then the empty string. Size defaults to
                // 17 sp and color to black. A missing maxLines becomes Int.MAX_VALUE, so the
                // number of lines is not capped.
                Text(
                    text = viewObject.data?.title ?: viewObject.data?.value ?: "",

                    color = viewObject.style?.commonStyle?.color?.let { it.parseColor() } ?: Color.Black,

                    fontSize = (viewObject.style?.platformStyle?.android?.style?.textSize ?: 17).sp,    // font size ///

                    fontWeight = parseFontWeight(viewObject.style?.platformStyle?.android?.style?.fontWeight),

                    fontFamily = parseFontFamily(viewObject.style?.platformStyle?.android?.style?.fontFamily),

                    textAlign = parseTextAlign(viewObject.style?.platformStyle?.android?.style?.textAlign),

                    overflow = parseTextOverflow(viewObject.style?.platformStyle?.android?.style?.overflow),

                    maxLines = viewObject.style?.platformStyle?.android?.style?.maxLines ?: Int.MAX_VALUE
                )


            }
        }
    }
}
