/*
 * Renders an outlined text field described by a Screen object, seeding its text from the shared
 * UploadState and styling it from the Android platform style. The starting text is held in
 * saveable state. Each edit goes to a handler built from the caller's callback and that same
 * state. Missing style values fall back to fixed defaults.
 */
package widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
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
fun OutlinedTextFieldWidget(viewObject: Screen, onTextChange: (String) -> Unit) {
    // Default value of the bound variable, else the value stored under its key
    val variable = UploadState.screenVariables.find { it.name == viewObject.variable?.key }
    // A non-null default on a matching screen variable wins over any value already entered under
    // the key. An entered value is turned into text with toString. When neither exists,
    // initialValue is null.
    val initialValue = variable?.defaultValue ?: UploadState.enteredValues[viewObject.variable?.key]?.toString()

    // The initializer runs only when the state is first created. It then survives recreation, so
    // later changes to initialValue do not reset text the user has typed.
    val value = rememberSaveable(init = VariableStateInitializer(initialValue, viewObject))

    Box(
        modifier = Modifier.applyPadding(viewObject.style?.platformStyle?.android?.style?.margin)
    ) {
        // Defaults used when the style leaves a value unset: enabled, not read-only, 17 sp text,
        // no line limit and unspecified alignment.
        OutlinedTextField(
            value = value.value,
            onValueChange = remember(value, onTextChange) {
                // Keyed on the state and the callback, so a new handler is built only when one of
                // them changes, not on every recomposition.
                TextChangeHandler(onTextChange, value)
            },
            modifier = Modifier.applyStyle(viewObject.style),
            enabled = viewObject.style?.platformStyle?.android?.style?.enabled ?: true,
            readOnly = viewObject.style?.platformStyle?.android?.style?.readOnly ?: false,
            textStyle = TextStyle(
                color = viewObject.style?.commonStyle?.color?.let { it.parseColor() } ?: Color.Unspecified,
                fontSize = (viewObject.style?.platformStyle?.android?.style?.textSize ?: 17).sp,
                fontWeight = ActionHandler.parseFontWeight(viewObject.style?.platformStyle?.android?.style?.fontWeight),
                fontFamily = ActionHandler.parseFontFamily(viewObject.style?.platformStyle?.android?.style?.fontFamily),
                textAlign = ActionHandler.parseTextAlign(viewObject.style?.platformStyle?.android?.style?.textAlign) ?: TextAlign.Unspecified
            ),
            label = viewObject.data?.placeholder?.takeIf { it.isNotBlank() }?.let {
                {
                    // A label is set only for a non-blank placeholder; otherwise the label stays
                    // null. The label object is created and called again each time the label
                    // composes.
                    TextFieldWidgetLambda(
                        viewObject
                    )()
                }
            },
            isError = viewObject.style?.platformStyle?.android?.style?.isError ?: false,
            keyboardOptions = KeyboardOptions(
                capitalization = ActionHandler.parseKeyboardCapitalization(viewObject.style?.platformStyle?.android?.style?.capitalization),
                autoCorrect = viewObject.style?.platformStyle?.android?.style?.autoCorrect ?: false,
                keyboardType = ActionHandler.parseKeyboardType(viewObject.style?.platformStyle?.android?.style?.keyboardType),
                imeAction = ActionHandler.parseImeAction(viewObject.style?.platformStyle?.android?.style?.imeAction)
            ),
            singleLine = viewObject.style?.platformStyle?.android?.style?.singleLine ?: false,
            maxLines = viewObject.style?.platformStyle?.android?.style?.maxLines ?: Int.MAX_VALUE,
            colors = TextFieldDefaults.outlinedTextFieldColors()
        )
    }
}
