/*
 * Renders a styled, tappable date label for a screen: tapping hands the date dialog to
 * ShowDatePickerAction, and a picked date goes through onDateSelected, which writes month/day/year
 * text into enteredValues and the local state so the label updates.
 */
package app.ui.widgets

import android.app.DatePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import app.settings.ActionHandler.parseFontFamily
import app.settings.ActionHandler.parseFontWeight
import app.settings.ActionHandler.parseTextAlign
import app.settings.ActionHandler.parseTextOverflow
import app.theme.parseColor
import io.tormera.android.data.models.v2.Screen
import java.util.Calendar

@Composable
fun DatePicker(viewObject: Screen) {
    // Null until a date is picked, so the label shows the placeholder, then the data value, then
    // empty text.
    val state = remember { mutableStateOf<String?>(null) }
    val calendar = Calendar.getInstance()

    val context = LocalContext.current
    // Built anew on every recomposition and opened at today's date, since the calendar is read
    // fresh each time.
    val datePickerDialog = DatePickerDialog(
        context,
        { _, year, month, dayOfMonth -> onDateSelected(viewObject, state, year, month, dayOfMonth) },
        calendar.get(Calendar.YEAR),
        calendar[Calendar.MONTH],
        calendar[Calendar.DAY_OF_MONTH]
    )
    val style = viewObject.platform?.android?.style
    Box(modifier = Modifier.marginPadding(style)) {
        // Missing style values fall back to black text, 17 sp and unlimited lines.
        Text(
            text = state.value ?: viewObject.data?.placeholder ?: (viewObject.data?.value ?: ""),
            modifier = Modifier
                .applyStyle(style).clickable(onClick = ShowDatePickerAction(datePickerDialog)),
            color = style?.color?.parseColor() ?: Color.Black,
            fontSize = (style?.textSize ?: 17).sp,
            fontWeight = parseFontWeight(style?.fontWeight),
            fontFamily = parseFontFamily(style?.fontFamily),
            textAlign = parseTextAlign(style?.textAlign),
            overflow = parseTextOverflow(style?.overflow),
            maxLines = style?.maxLines ?: Int.MAX_VALUE
        )
    }
}
