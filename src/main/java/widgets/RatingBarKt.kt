/*
 * Renders a five-star rating control from a Screen description. The starting rating comes from the
 * screen's data value, else from the Int default of the matching entry in
 * UploadState.screenVariables, else zero. Pressing a star selects it and recolors the row, and
 * releasing reports the value through onRate.
 */
package widgets

import android.view.MotionEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.dp
import io.tormera.android.data.models.v1.Screen
import app.flow.UploadState

@ExperimentalComposeUiApi
@Composable
fun RatingBar(viewObject: Screen, onRate: (Int) -> Unit) {

    // Finds the screen variable whose name equals this screen's variable key; a missing key or no
    // match leaves screenVariable null.
    val value = UploadState.screenVariables
    val itemPosition = value.indexOfFirst {
        it.name == viewObject.variable?.key
    }
    val screenVariable = if (itemPosition != -1) value[itemPosition] else null

    // The default counts only if it is already an Int; a value of any other type becomes null
    // here.
    var defaultValue = screenVariable?.defaultValue as? Int
    // Example: data value "3" gives 3, while "abc" or no data falls back to the Int default, then
    // 0. Because it is remembered, later changes to the screen do not reset the rating.
    val rating = remember { mutableStateOf(viewObject.data?.value?.toIntOrNull() ?: (defaultValue ?: 0)) }

    val pressedState = remember {
        mutableStateOf(false)
    }

    Box(
        modifier = Modifier.applyPadding(viewObject.style?.platformStyle?.android?.style?.margin),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.applyStyle(viewObject.style),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each star gets its own index i and is sized square by ratingStarSize, or 34 dp when
            // that is unset. Stars with an index up to the rating take the first tint and the rest
            // the second, so a rating of 3 colors stars 1 to 3.
            for (i in 1..5) {
                Icon(
                    imageVector = Icons.Default.Star,
                    contentDescription = "star",
                    modifier = Modifier
                        .width(viewObject.style?.platformStyle?.android?.style?.ratingStarSize?.dp ?: 34.dp)
                        .height(viewObject.style?.platformStyle?.android?.style?.ratingStarSize?.dp ?: 34.dp)
                        .pointerInteropFilter(
                            onTouchEvent = remember(pressedState, rating, i, onRate) {
                                { event: MotionEvent ->
                                    when (event.action) {
                                        MotionEvent.ACTION_DOWN -> {
                                            pressedState.value = true
                                            // Pressing selects star i at once, so the tint changes
                                            // before release.
                                            rating.value = i
                                        }
                                        // The callback fires only on release, with the value set
                                        // at press time; other actions, including cancel, report
                                        // nothing, and a cancel only clears the press.
                                        MotionEvent.ACTION_UP -> {
                                            pressedState.value = false
                                            onRate(rating.value)
                                        }
                                        MotionEvent.ACTION_CANCEL -> pressedState.value = false
                                    }
                                    // Every event is reported as consumed, so this star also
                                    // receives the later release or cancel.
                                    true
                                }
                            }
                        ),
                    tint = if (i<=rating.value) Color(0xFFFFD700) else Color(0xFFA2ADB1)
                )
            }
        }
    }
}
