/*
 * Renders a screen model as an outlined Compose text field whose look and keyboard come from the
 * screen's Android style, with a default for each null style field. The text lives in saveable
 * state seeded from the screen. Each edit goes through a handler that gets both that state and the
 * caller's callback. ActionHandler and parseColor convert the style's raw values into colours,
 * fonts, alignment and keyboard settings.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import app.settings.ActionHandler
import app.theme.parseColor

import io.tormera.android.data.models.v2.Screen

@Composable
fun OutlinedTextFieldWidget(
    viewObject: Screen,
    onTextChange: (String) -> Unit
) {
    // rememberSaveable keeps the text across recomposition and configuration changes, and
    // InitialTextState supplies its first value from the screen.
    val value = rememberSaveable(init = InitialTextState(viewObject))

    // Every hop is null-safe, so a missing platform or android block leaves style null and each
    // setting below falls back, for example to 17 sp text and Int.MAX_VALUE lines.
    val platform = viewObject.platform
    val android = platform?.android
    val style = android?.style
    
    val modifier = Modifier.marginPadding(style)

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        OutlinedTextField(
            value = value.value,
            onValueChange = remember(value, onTextChange) {
                // The handler is keyed on value and onTextChange, so it is rebuilt only when one
                // of them changes.
                TextChangeHandler(onTextChange, value)
            },
            modifier = Modifier.applyStyle(style),
            // No placeholder when the text is missing or blank
            placeholder = if (viewObject.data?.placeholder.isNullOrBlank()) null else ({
                PlaceholderContent(viewObject)()
            }),
            textStyle = TextStyle(
                color = style?.color?.let { it.parseColor() } ?: Color.Unspecified,
                fontSize = (style?.textSize ?: 17).sp,
                fontWeight = ActionHandler.parseFontWeight(style?.fontWeight),
                fontFamily = ActionHandler.parseFontFamily(style?.fontFamily),
                textAlign = ActionHandler.parseTextAlign(style?.textAlign) ?: TextAlign.Unspecified
            ),
            maxLines = style?.maxLines ?: Int.MAX_VALUE,
            enabled = style?.enabled ?: true,
            readOnly = style?.readOnly ?: false,
            isError = style?.isError ?: false,
            keyboardOptions = KeyboardOptions(
                capitalization = ActionHandler.parseKeyboardCapitalization(style?.capitalization),
                autoCorrect = style?.autoCorrect ?: false,
                keyboardType = ActionHandler.parseKeyboardType(style?.keyboardType),
                imeAction = ActionHandler.parseImeAction(style?.imeAction)
            ),
            singleLine = style?.singleLine ?: false,
            colors = TextFieldDefaults.outlinedTextFieldColors()
        )
    }
}
