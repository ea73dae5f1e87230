/*
 * Handles touches on one rating choice. A press marks that choice as pressed and selected, reports
 * it, and records it as rating feedback in the shared upload state. A release or a cancelled
 * gesture only clears the pressed flag.
 */
package app.ui.widgets

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import app.flow.UploadState

class RatingTouchListener(
    private val rating: Int,
    private val onRatingSelected: (Int) -> Unit,
    private val pressedState: MutableState<Boolean>,
    private val selectedState: MutableState<Int>
) : (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedState.value = true
                selectedState.value = rating
                onRatingSelected(rating)
                UploadState.feedback["ratingType"] = "CSAT"
                UploadState.feedback["value"] = rating
                UploadState.feedback["type"] = "RATING"
                // The feedback map object itself is stored under the rating key, so any later
                // write to the feedback map also shows through this entry.
                UploadState.enteredValues["rating"] =
                    UploadState.feedback
            }

            // A release or a cancelled gesture clears the pressed flag.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressedState.value = false
            }
        }
        return true // Consume the touch event
    }
}
