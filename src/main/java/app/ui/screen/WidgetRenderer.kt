/*
 * Maps a screen's type string to the composable that draws it. Input widgets get a change handler
 * that copies their value into UploadState, and buttons get a click handler built from the
 * screen's action. The callbacks passed in flow down unchanged: launchAction goes to buttons,
 * onRate to rating bars, onFilesPicked to file uploads, and all three to nested containers. A type
 * that matches no branch renders nothing.
 */
package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalUriHandler
import app.settings.NavigationEvent
import app.ui.widgets.ButtonWidget
import app.ui.widgets.DatePicker
import app.ui.widgets.dropDown
import app.ui.widgets.ImageWidget
import app.ui.widgets.CheckBoxWidget
import app.ui.widgets.RadioButton
import app.ui.widgets.RatingBar
import app.ui.widgets.OutlinedTextFieldWidget
import app.ui.widgets.TextWidget
import app.ui.widgets.TimePicker
import app.ui.widgets.FileUpload
import app.ui.widgets.TextFieldWidget
import io.tormera.android.data.models.v2.Screen
import widgets.KFile

abstract class WidgetRenderer {
    companion object {
        @ExperimentalComposeUiApi
        @Composable
        fun renderWidget(widget: Screen, launchAction: (NavigationEvent, Any?) -> Unit, onFilesPicked: (List<KFile>) -> Unit, onRate: (Int) -> Unit) {
            // This is read on every composition, and only the button branch uses it, through
            // ButtonClickHandler.
            val uriHandler = LocalUriHandler.current
            // Matching is exact and case sensitive, so "textField" or a null type draws nothing.
            when (widget.type) {
                "button" -> {
                    ButtonWidget(viewObject = widget, ButtonClickHandler(screen = widget, uriHandler, launchAction))
                }
                "text" -> {
                    TextWidget(viewObject = widget)
                }
                "radio" -> {
                    RadioButton(viewObject = widget)
                }
                "checkbox" -> {
                    CheckBoxWidget.Render(viewObject = widget)
                }
                "dropdown" -> {
                    dropDown(viewObject = widget, DropdownChangeHandler(screen = widget))
                }
                "outlinedTextField" -> {
                    OutlinedTextFieldWidget(viewObject = widget, OutlinedTextFieldChangeHandler(screen = widget))
                }
                "textfield" -> {
                    TextFieldWidget(viewObject = widget, TextFieldChangeHandler(screen = widget))
                }
                "textarea" -> {
                    // Text areas reuse TextFieldWidget and differ only in the change handler they
                    // receive.
                    TextFieldWidget(viewObject = widget, TextAreaChangeHandler(screen = widget))
                }
                "image" -> {
                    ImageWidget(viewObject = widget)
                }
                "date" -> {
                    DatePicker(viewObject = widget)
                }
                "time" -> {
                    TimePicker(viewObject = widget)
                }
                "rating" -> {
                    RatingBar(viewObject = widget, onRate = onRate)
                }
                "fileupload" -> {
                    // File upload reports through onFilesPicked instead of writing UploadState directly.
                    FileUpload(widget, onFilesPicked)
                }
                "container" -> {
                    // A nested container gets the same three callbacks, so its widgets report to
                    // the same handlers as this level.
                    ScreenContainer(widget, launchAction, onFilesPicked, onRate)
                }
            }
        }
    }
}
