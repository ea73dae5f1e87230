package widgets

import android.view.MotionEvent

import androidx.compose.runtime.MutableState

import app.flow.UploadState

/**
 * Touch handler for one rating value. On press it stores the rating both in local state and in
 * UploadState.
 */
class RatingTouchListener(
    private val rating: Int,
    private val onRatingSelected: (Int) -> Unit,
    private val pressedState: MutableState<Boolean>,
    private val ratingState: MutableState<Int>
) : (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent) = event.action.let { action ->
        when (action) {
            // Action 0 is a press, action 1 a release and action 3 a cancel; other actions leave
            // state unchanged but are still consumed.
            0 -> {
                pressedState.value = true
                ratingState.value = rating
                onRatingSelected(rating)
                UploadState.feedback["ratingType"] = "CSAT"
                UploadState.feedback["value"] = rating
                UploadState.feedback["type"] = "RATING"
                // The same feedback map object is stored under "rating", so later writes to
                // feedback also show through that entry.
                UploadState.enteredValues["rating"] = UploadState.feedback
            }

            1, 3 -> pressedState.value = false
        }
        // Returning true consumes every event, so this view keeps receiving the later events of
        // the gesture.
        true
    }
}
