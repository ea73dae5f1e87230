/*
 * Shows styled text that opens the platform time dialog when tapped. The chosen time is written to
 * UploadState.enteredValues under the screen's variable key. It is also written to local state,
 * which replaces the placeholder on the next recomposition.
 */
package app.ui.widgets

import android.app.TimePickerDialog
import android.widget.TimePicker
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
import app.settings.ActionHandler
import app.theme.parseColor
import io.tormera.android.data.models.v2.Screen

@Composable
fun TimePicker(viewObject: Screen) {
    // Null until a time is picked, so the placeholder shows until then; remember keeps it across
    // recompositions only.
    val time = remember { mutableStateOf<String?>(null) }

    val context = LocalContext.current
    // Rebuilt on every composition, starting at 10:10 with the 24-hour view off (the false
    // argument).
    val timePickerDialog = TimePickerDialog(
        context,
        { _: TimePicker, hoursInt: Int, minutesInt: Int ->
            updateTime(viewObject, time, hoursInt, minutesInt)
        }, 10, 10, false
    )

    val androidStyle = viewObject.platform?.android?.style

    val marginedModifier = Modifier.marginPadding(androidStyle)

    Box(modifier = marginedModifier, contentAlignment = Alignment.TopStart) {
        var styleModifier = Modifier.applyStyle(androidStyle)
        // Appended after the style modifiers, so the click covers the whole styled text area.
        styleModifier = styleModifier.clickable(onClick = TimePickerAction(timePickerDialog))

        val textColor = androidStyle?.color?.let { it.parseColor() } ?: Color.Black

        // Shows, in order of preference, the picked time, then the placeholder, then the stored
        // value, then an empty string.
        Text(
            text = time.value?: (viewObject.data?.placeholder ?: viewObject.data?.value ?: ""),
            modifier = styleModifier,
            color = textColor,
            fontSize = (androidStyle?.textSize ?: 17).sp,
            fontWeight = ActionHandler.parseFontWeight(androidStyle?.fontWeight),
            fontFamily = ActionHandler.parseFontFamily(androidStyle?.fontFamily),
            textAlign = ActionHandler.parseTextAlign(androidStyle?.textAlign),
            overflow = ActionHandler.parseTextOverflow(androidStyle?.overflow),
            maxLines = androidStyle?.maxLines ?: Int.MAX_VALUE
        )

    }
}

/**
 * Stores the time without zero padding, so 9 and 5 become "9:5"; the hour is the dialog's 0–23
 * value even in 12-hour mode.
 */
private fun updateTime(screen: Screen, time: MutableState<String?>, hoursInt: Int, minutesInt: Int) {

    UploadState.enteredValues[screen.variable?.key] = "$hoursInt:$minutesInt"
    time.value = "$hoursInt:$minutesInt"
}
