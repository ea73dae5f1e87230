/*
 * Draws one v1 Screen node by matching its type string to a widget, passing along the caller's
 * callbacks. Button clicks go through ActionHandler: OPEN_BROWSER events open a URI here, and
 * every other event goes to launchAction. A "container" recurses through renderScreen with the
 * same callbacks, so nested nodes share them. Text and dropdown inputs write into the shared
 * enteredValues map. A type with no matching branch draws nothing, since the when has no else.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalUriHandler
import app.flow.enteredValues
import app.settings.ActionHandler
import app.settings.NavigationEvent
import io.tormera.android.data.models.v1.Screen
import widgets.ButtonWidget
import widgets.CheckBoxWidget
import widgets.DatePicker
import widgets.DropDownWidget
import widgets.ImageWidget
import widgets.KFile
import widgets.OutlinedTextFieldWidget
import widgets.RadioButton
import widgets.RatingBar
import widgets.TextFieldWidget
import widgets.TextWidget
import widgets.TimePicker
import widgets.FileUpload

@ExperimentalComposeUiApi
@Composable
fun Widget(
    widget: Screen,
    launchAction: (event: NavigationEvent, item: Any?) -> Unit,
    onFilesPicked: (files: List<KFile>) -> Unit,
    onRate: (rating: Int) -> Unit
) {
    // Read during composition because the click lambda runs later, outside composition, where
    // CompositionLocal values cannot be read.
    val uriHandler = LocalUriHandler.current
    // "textfield", "textarea", "outlinedTextField" and "dropdown" store each change in
    // enteredValues under the variable key, which is null when the widget has no variable.
    when (widget.type) {
        "text" -> TextWidget(viewObject = widget)
        "button" ->
            ButtonWidget(
                viewObject = widget,
                onClick = {
                    ActionHandler.handleAction(
                        action = widget.action,
                        variable = widget.variable,
                        onNavigate = { type, value ->
                            if (type == NavigationEvent.OPEN_BROWSER) {
                                // The value must be a String here; any other type makes the cast
                                // throw ClassCastException on click.
                                uriHandler.openUri(value as String)
                            } else {
                                // Every non-browser event, with its value unchanged, is handed to
                                // the caller.
                                launchAction(type, value)
                            }
                        },
                    )
                }
            )
        "checkbox" -> CheckBoxWidget(viewObject = widget)
        "radio" -> RadioButton(viewObject = widget)
        "rating" -> RatingBar(widget, onRate)
        "textfield" -> TextFieldWidget(widget) { value -> enteredValues[widget.variable?.key] = value }
        "textarea" -> TextFieldWidget(widget) { value -> enteredValues[widget.variable?.key] = value }
        "outlinedTextField" -> OutlinedTextFieldWidget(widget) { value -> enteredValues[widget.variable?.key] = value }
        "container" -> renderScreen(widget, launchAction, onFilesPicked, onRate)
        "date" -> DatePicker(widget)
        "time" -> TimePicker(widget)
        "image" -> ImageWidget(widget)
        "dropdown" -> DropDownWidget(widget) { value -> enteredValues[widget.variable?.key] = value }
        "fileupload" -> FileUpload(widget, onFilesPicked)
    }

}
