/*
 * Each call gives a new text state seeded from the screen's data value, or empty text when that
 * value is absent.
 */
package app.ui.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import io.tormera.android.data.models.v2.Screen

class InitialTextState(
    private val screen: Screen
) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(screen.data?.value ?: "")
    }
}
