/*
 * Renders a styled Material text field for one screen element, seeds its text from the screen
 * variable with a matching name, and reports the text back through onTextChange. The text lives in
 * saveable state built by StateInitializer, and edits pass through TextChangeHandler, which gets
 * the same callback and state. Visual and keyboard settings come from the element's Android
 * platform style, with fallbacks for each missing value.
 */
package widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.flow.UploadState
import app.settings.ActionHandler
import app.theme.parseColor
import io.tormera.android.data.models.v1.Screen

@Composable
fun TextFieldWidget(viewObject: Screen, onTextChange: (String) -> Unit) {
    // Looks up the screen variable whose name equals this screen's variable key; its
    // defaultValue seeds the text.
    val variable = UploadState.screenVariables
        .firstOrNull { it.name == viewObject.variable?.key }

    // rememberSaveable keeps this state across recomposition and saved-state restore, so
    // StateInitializer only runs when nothing was saved; with no matching variable it receives a
    // null default.
    val savedText = rememberSaveable() { StateInitializer(variable?.defaultValue, viewObject)() }

    // This and every field read from it may be null; each setting below then uses its fallback,
    // for example 17 sp text, enabled, and unlimited maxLines.
    val textValue =
        viewObject.style?.platformStyle?.android?.style

    val margin = textValue?.margin


    // The margin becomes outer padding on the Box, while the full element style goes to the
    // TextField.
    Box(
        modifier = Modifier.applyPadding(margin),
        contentAlignment = Alignment.TopStart,
    ) {
        // This runs on every composition of the Box content, so the caller gets the current text
        // before any edit, including the seeded default.
        onTextChange(savedText.value)
        // A placeholder is only composed when data.placeholder is neither null nor empty.
        TextField(
            value = savedText.value,
            onValueChange = TextChangeHandler(onTextChange, savedText),
            modifier = Modifier.applyStyle(viewObject.style),
            enabled = textValue?.enabled ?: true,
            readOnly = textValue?.readOnly ?: false,
            textStyle = TextStyle(
                color = viewObject.style?.commonStyle?.color?.let { it.parseColor() }
                    ?: Color.Unspecified,
                fontSize = (textValue?.textSize ?: 17).sp,
                fontWeight = ActionHandler.parseFontWeight(textValue?.fontWeight),
                fontFamily = ActionHandler.parseFontFamily(textValue?.fontFamily),
                textAlign = ActionHandler.parseTextAlign(textValue?.textAlign) ?: TextAlign.Unspecified
            ),
            placeholder = if (!viewObject.data?.placeholder.isNullOrEmpty())
                ({ TextFieldWidgetLambda(viewObject)() })
            else null,
            colors = TextFieldDefaults.textFieldColors(
                textColor = viewObject.style?.commonStyle?.color?.let {
                    it.parseColor()
                }
                    ?: Color.Unspecified,
                disabledTextColor = viewObject.style?.commonAction?.onDisable?.color?.let {
                    // The disabled text color comes from the onDisable action's color, not from
                    // the common style.
                    it.parseColor()
                } ?: Color.Unspecified,
                backgroundColor = Color.Transparent,
                cursorColor = Color.Red,
                focusedIndicatorColor = Color.Transparent, // hide the indicator
                unfocusedIndicatorColor = Color.Transparent, // hide the indicator
                disabledIndicatorColor = Color.Transparent // hide the indicator
            ),
            isError = textValue?.isError ?: false,
            keyboardOptions = KeyboardOptions(
                capitalization = ActionHandler.parseKeyboardCapitalization(textValue?.capitalization),
                autoCorrect = textValue?.autoCorrect ?: false,
                keyboardType = ActionHandler.parseKeyboardType(textValue?.keyboardType),
                imeAction = ActionHandler.parseImeAction(textValue?.imeAction),
            ),
            maxLines = textValue?.maxLines ?: Int.MAX_VALUE,
            singleLine = textValue?.singleLine ?: false,

            )
    }
}
