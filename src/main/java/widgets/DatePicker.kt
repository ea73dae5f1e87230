/*
 * Shows a tappable text that opens the platform date dialog and displays the chosen date.
 * DatePicker finds the screen's variable in UploadState and keeps the shown text in remembered
 * state. It builds a DatePickerDialog whose callback passes the picked date to onDateSet.
 * onDateSet writes the formatted text to UploadState.enteredValues and to that state, so the Text
 * recomposes. Screen style values set the padding, color, font and text layout.
 */
package widgets

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import app.flow.UploadState
import app.settings.ActionHandler.parseFontFamily
import app.settings.ActionHandler.parseFontWeight
import app.settings.ActionHandler.parseTextAlign
import app.settings.ActionHandler.parseTextOverflow
import app.theme.parseColor
import io.tormera.android.data.models.v1.Screen
import java.util.Calendar

@Composable
fun DatePicker(screen: Screen) {
    // Takes the first screen variable whose name equals the variable key, or null if none matches.
    val data = UploadState.screenVariables.find { it.name == screen.variable?.key }
    // The remembered initial text prefers the variable's default, then the
    // stored entered value; later changes arrive only through onDateSet.
    val state = remember {
        mutableStateOf(
            data?.defaultValue ?:
            UploadState.enteredValues[screen.variable?.key]?.toString()
        )
    }

    val context = LocalContext.current
    // The calendar is read on each composition, so the dialog always opens on today's date, not on
    // the date picked before.
    val calendar = Calendar.getInstance()
    val currentYear = calendar.get(Calendar.YEAR)
    val currentMonth = calendar.get(Calendar.MONTH)
    val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

    // A new dialog is built on each composition and shown only when the text is clicked.
    val datePickerDialog = DatePickerDialog(
        context,
        { picker: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
            onDateSet(screen, state, picker, year, month, dayOfMonth)
        },
        currentYear, currentMonth, currentDay
    )

    val padding = screen.style?.platformStyle?.android?.style?.margin

    // The Android margin pads the outer Box, while the full style goes on the Text's own modifier.
    val boxModifier = Modifier.applyPadding(padding)
    var modifier = Modifier.applyStyle(screen.style)

    modifier = modifier.clickable { datePickerDialog.show() }

    // Falls back to black when the style gives no color.
    val textColor = screen.style?.commonStyle?.color?.let { it.parseColor() } ?: Color.Black

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = boxModifier
    ) {
        // Before a date is picked, the text falls back to the placeholder, then the data value,
        // then empty. Font size defaults to 17 sp and lines are unlimited.
        Text(
            text = state.value ?: screen.data?.placeholder ?: screen.data?.value ?: "",
            modifier = modifier,
            color = textColor,
            fontSize = (screen.style?.platformStyle?.android?.style?.textSize ?: 17).sp,
            maxLines = screen.style?.platformStyle?.android?.style?.maxLines ?: Int.MAX_VALUE,
            fontWeight = parseFontWeight(screen.style?.platformStyle?.android?.style?.fontWeight),
            fontFamily = parseFontFamily(screen.style?.platformStyle?.android?.style?.fontFamily),
            textAlign = parseTextAlign(screen.style?.platformStyle?.android?.style?.textAlign),
            overflow = parseTextOverflow(screen.style?.platformStyle?.android?.style?.overflow)
        )
    }

}

/**
 * Writes the same text both to the shared entered-values map, keyed by the variable key (possibly null),
 * and to the displayed state.
 */
fun onDateSet(
    screen: Screen,
    time: MutableState<String?>,
    picker: DatePicker,
    year: Int, monthOfYear: Int, dayOfMonth: Int
) {
    // The picker reports a zero-based month; the stored text is month/day/year with a one-based month
    UploadState.enteredValues[screen.variable?.key] = "${monthOfYear + 1}/$dayOfMonth/$year"
    // Assigning the state makes DatePicker recompose and show this text.
    time.value = "${monthOfYear + 1}/$dayOfMonth/$year"
}
