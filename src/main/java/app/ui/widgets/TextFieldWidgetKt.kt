/*
 * Renders a server-described text field. Styling, keyboard and color settings are read from the
 * screen's Android platform style, turned into a TextStyle, KeyboardOptions and TextField colors,
 * and applied to a material TextField inside a Box that carries the margins. The text lives in
 * saveable state seeded from the screen's data text and is reported through onTextChange both on
 * composition and on every edit. PlaceholderContent draws the placeholder when the screen supplies
 * one.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.settings.ActionHandler
import app.theme.parseColor
import io.tormera.android.data.models.v2.Screen

@Composable
fun TextFieldWidget(
    viewObject: Screen,
    onTextChange: (String) -> Unit,
) {
    val state = rememberSaveable { mutableStateOf(viewObject.data?.text ?: "") }
    // Runs on every composition, so the caller receives the current text, including the initial
    // seeded value, even before the user types.
    onTextChange(state.value)

    val marginPadding = Modifier.marginPadding(viewObject.platform?.android?.style)

    // A null placeholder tells TextField to draw none, so a missing or empty placeholder string
    // shows nothing rather than an empty Text.
    val placeholderContent =
        if (viewObject.data?.placeholder.isNullOrEmpty()) null
        else (@Composable { PlaceholderContent(viewObject)() })

    // With no maxLines in the style, the field has no line limit.
    val maxLines = viewObject.platform?.android?.style?.maxLines ?: Int.MAX_VALUE

    val textColor = viewObject.platform?.android?.style?.color?.let { it.parseColor() }
        ?: Color.Unspecified

    val android = viewObject.platform?.android
    val fontWeight = ActionHandler.parseFontWeight(android?.style?.fontWeight)
    // Text size defaults to 17 sp when the style gives none.
    val textSize = (viewObject.platform?.android?.style?.textSize ?: 17).sp
    val fontFamily = ActionHandler.parseFontFamily(android?.style?.fontFamily)
    // The parser may yield null, which falls back to Unspecified so the theme's alignment applies.
    val textAlign = ActionHandler.parseTextAlign(android?.style?.textAlign) ?: TextAlign.Unspecified

    val textStyle = TextStyle(
        color = textColor,
        fontSize = textSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign,
    )

    val enabled = viewObject.platform?.android?.style?.enabled ?: true
    val readOnly = viewObject.platform?.android?.style?.readOnly ?: false
    val isError = viewObject.platform?.android?.style?.isError ?: false

    val capitalization =
        ActionHandler.parseKeyboardCapitalization(android?.style?.capitalization)
    val autocorrect = viewObject.platform?.android?.style?.autoCorrect ?: false
    val keyboardType = ActionHandler.parseKeyboardType(android?.style?.keyboardType)
    val imeAction = ActionHandler.parseImeAction(android?.style?.imeAction)
    val keyboardOptions = KeyboardOptions(
        capitalization = capitalization,
        autoCorrect = autocorrect,
        keyboardType = keyboardType,
        imeAction = imeAction,
    )

    val singleLine = viewObject.platform?.android?.style?.singleLine ?: false

    // The disabled text color comes from the action's onDisable block, not from the style.
    val disabledTextColor =
        viewObject.platform?.android?.action?.onDisable?.color?.let { it.parseColor() }
            ?: Color.Unspecified

    // The background and all three indicator lines are transparent, so only text, cursor and
    // placeholder are drawn. The cursor is always red.
    val uiColors = TextFieldDefaults.textFieldColors(
        textColor = textColor,
        disabledTextColor = disabledTextColor,
        backgroundColor = Color.Transparent,
        cursorColor = Color.Red,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
    )

    val modifier = Modifier.applyStyle(viewObject.platform?.android?.style)



    // Margins go on the outer Box while the style modifier goes on the field itself, keeping the
    // two separate.
    Box(modifier = marginPadding) {
        TextField(
            value = state.value,
            onValueChange = { text ->
                state.value = text
                onTextChange(text)
            },
            modifier = modifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            placeholder = placeholderContent,
            isError = isError,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            maxLines = maxLines,
            colors = uiColors,
        )
    }
}


class PlaceholderContent(
    val screen: Screen
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val placeholder = screen.data?.placeholder
        // Falls back to a fixed dark gray hex when the screen sets no placeholder color.
        val placeholderColor =
            (screen.data?.placeholderColor ?: "#313234").parseColor()
        Text(
            text = placeholder ?: "",
            style = TextStyle(
                color = placeholderColor
            )
        )
    }

}
