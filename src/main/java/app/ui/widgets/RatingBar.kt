/*
 * Renders five star icons whose tint shows the current rating, which starts from the screen's data
 * value parsed as an integer. Each star's touches go to its own RatingTouchListener, which is
 * given that star's index, the callback, and the pressed and rating states that all stars share.
 * Spacing, styling and star size are read from the screen's Android style.
 */
package app.ui.widgets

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
import io.tormera.android.data.models.v2.Screen

@ExperimentalComposeUiApi
@Composable
fun RatingBar(
    viewObject: Screen,
    onRate: (rating: Int) -> Unit
) {
    // Remembered without keys, so the value is parsed only once and later changes to
    // viewObject.data do not reset it; "4" gives 4, while null or "4.5" gives 0.
    val rating =
        remember { mutableStateOf(viewObject.data?.value?.toIntOrNull() ?: 0) }
    // One pressed flag serves all five star listeners.
    val pressedState = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .marginPadding(viewObject.platform?.android?.style),
        contentAlignment = Alignment.TopStart
    ) {
        // The outer Box applies marginPadding and this Row applies applyStyle, so both come from
        // the same style object.
        Row(
            modifier = Modifier
                .applyStyle(viewObject.platform?.android?.style),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Stars run 1..5 so i compares directly with the rating; a rating of 3 tints stars 1
            // to 3 gold and 4 to 5 grey.
            for (i in 1..5) {
                // Width and height use the same value, falling back to 34 dp when ratingStarSize
                // is unset, so each star stays square.
                Icon(
                    imageVector = Icons.Default.Star,
                    contentDescription = "star",
                    modifier = Modifier
                        .width(viewObject.platform?.android?.style?.ratingStarSize?.dp ?: 34.dp)
                        .height(viewObject.platform?.android?.style?.ratingStarSize?.dp ?: 34.dp)
                        .pointerInteropFilter(
                            onTouchEvent = remember(pressedState, rating, i, onRate) {
                                // Keyed on the star index and callback so each star gets its own
                                // listener, rebuilt when onRate changes; all stars share one pressed
                                // flag and one rating state.
                                RatingTouchListener(i, onRate, pressedState, rating)
                            }
                        ),
                    tint = if (i <= rating.value) Color(0xFFFFD700) else Color(0xFFA2ADB1)
                )
            }
        }

    }

}
