package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalUriHandler
import app.settings.NavigationEvent
import app.ui.widgets.ButtonWidget
import app.ui.widgets.DatePicker
import app.ui.widgets.DropDownWidget
import app.ui.widgets.ImageWidget
import app.ui.widgets.CheckBoxWidget
import app.ui.widgets.RadioButtonWidget
import app.ui.widgets.RatingBar
import app.ui.widgets.TextFieldWidgets
import app.ui.widgets.TextWidget
import app.ui.widgets.TimePicker
import app.ui.widgets.fileUpload
import app.ui.widgets.textFieldWidget
import io.tormera.android.data.models.v2.Screen

abstract class WidgetRenderer {
    companion object {
        @ExperimentalComposeUiApi
        @Composable
        fun renderWidget(widget: Screen, launchAction: (NavigationEvent, Any?) -> Unit, cb: (Any?) -> Unit, cbr: (Any?) -> Unit) {
            val uriHandler = LocalUriHandler.current
            // An unrecognised or null type matches no branch, so nothing is drawn and no error is
            // raised.
            when (widget.type) {
                "button" -> {
                    ButtonWidget(screen = widget, ButtonClickHandler(screen = widget, uriHandler, launchAction))
                }
                "text" -> {
                    TextWidget(screen = widget)
                }
                "radio" -> {
                    RadioButtonWidget.RadioButton(screen = widget)
                }
                "checkbox" -> {
                    CheckBoxWidget.Render(screen = widget)
                }
                "dropdown" -> {
                    DropDownWidget.dropDown(screen = widget, DropdownChangeHandler(screen = widget))
                }
                "outlinedTextField" -> {
                    TextFieldWidgets.OutlinedTextFieldWidget(screen = widget, OutlinedTextFieldChangeHandler(screen = widget))
                }
                "textfield" -> {
                    textFieldWidget(screen = widget, TextFieldChangeHandler(screen = widget))
                }
                "textarea" -> {
                    // Text areas share the text field composable and differ only in the change
                    // handler.
                    textFieldWidget(screen = widget, TextAreaChangeHandler(screen = widget))
                }
                "image" -> {
                    ImageWidget(screen = widget)
                }
                "date" -> {
                    DatePicker(screen = widget)
                }
                "time" -> {
                    TimePicker(screen = widget)
                }
                "rating" -> {
                    RatingBar(screen = widget, onRatingChanged = cbr)
                }
                "fileupload" -> {
                    // File upload reports through cb instead of writing UploadState directly.
                    fileUpload(widget, cb)
                }
                "container" -> {
                    // Nested containers recurse through ScreenContainer with the same callbacks,
                    // so nesting depth is bounded only by the screen data.
                    ScreenContainer.renderScreen(widget, launchAction, cb, cbr)
                }
            }
        }
    }
}
