/*
 * Renders the current time value of a variable as styled text. Tapping the text opens an Android
 * TimePickerDialog. Its callback writes the picked time both to UploadState.enteredValues and to
 * local Compose state, so the text redraws straight away. Before any pick, the text falls back
 * through the stored time, the placeholder, the data value and finally an empty string.
 */
package widgets

import android.app.TimePickerDialog
import android.widget.TimePicker
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import io.tormera.android.data.models.v1.Screen

/**
 * Shows a tappable text for a time variable and stores the picked time in
 * UploadState.enteredValues under the variable key, as unpadded "hour:minute", e.g. 9:05 becomes
 * "9:5".
 */
@Composable
fun TimePicker(
    viewObject: Screen,
){
    // The dialog needs an Android Context, so it is read from the composition.
    val context = LocalContext.current
    // A declared default wins over the stored value.
    val defaultTime = UploadState.screenVariables.firstOrNull { it.name == viewObject.variable?.key }?.defaultValue
    // Falls back to the value already stored for the variable when there is no declared default
    val defaultPickerValue = defaultTime ?: UploadState.enteredValues[viewObject.variable?.key]?.toString()
    // The picked time survives recomposition. Its initial value is taken only on the first
    // composition, so later changes to the default or stored value are not shown.
    val createdTime = remember {
        mutableStateOf(defaultPickerValue)
    }
    // The dialog always opens at 10:10 in 12-hour mode, whatever value is stored. The callback's
    // hour is still 0 to 23, so 2:05 PM is stored as "14:5".
    val timePicker = TimePickerDialog(context, { _: TimePicker, hour: Int, minute: Int ->
        UploadState.enteredValues[viewObject.variable?.key] = "$hour:$minute"
        // Writing to the state triggers recomposition, which shows the new text.
        createdTime.value = "$hour:$minute"
    },10,10, false)
    // The margin becomes padding on the outer Box, while the rest of the style goes on the Text
    // itself.
    val modifier = Modifier.applyPadding(viewObject.style?.platformStyle?.android?.style?.margin)
    Box(modifier = modifier, contentAlignment = Alignment.TopStart){
        // The text defaults to 17 sp and black, with no line limit.
        Text(
            text = createdTime.value ?: (viewObject.data?.placeholder ?: (viewObject.data?.value ?: "")),
            modifier = Modifier.applyStyle(viewObject.style).clickable(onClick = TimePickerShower(timePicker)),
            color = viewObject.style?.commonStyle?.color?.let { it.parseColor() }?: Color.Black,
            fontSize =(viewObject.style?.platformStyle?.android?.style?.textSize
                ?: 17).sp,
            fontWeight = ActionHandler.parseFontWeight(viewObject.style?.platformStyle?.android?.style?.fontWeight),
            fontFamily = ActionHandler.parseFontFamily(viewObject.style?.platformStyle?.android?.style?.fontFamily),
            textAlign = ActionHandler.parseTextAlign(viewObject.style?.platformStyle?.android?.style?.textAlign),
            overflow = ActionHandler.parseTextOverflow(viewObject.style?.platformStyle?.android?.style?.overflow),
            maxLines =viewObject.style?.platformStyle?.android?.style?.maxLines?:Int.MAX_VALUE,
        )
    }
}
