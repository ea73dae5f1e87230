/*
 * Wraps a screen and a change callback as a no-argument composable lambda that draws a rating bar
 * from them.
 */
package app.ui.widgets

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.v2.Screen

class RadioButtonWidgetLambda(
    private val screen: Screen,
    private val onChange: (Int) -> Unit,
    private val changedFlags: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        RatingBar(screen, onChange)
    }
}
