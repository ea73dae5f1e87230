/*
 * Builds the initial text state for a Screen from its data value, falling back to an empty string
 * when either is null.
 */
package app.ui.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import io.tormera.android.data.models.v2.Screen

class ScreenStateInitializer(private val screen: Screen) : Function0<MutableState<String?>> {
    override fun invoke(): MutableState<String?> {
        val initialValue = screen.data?.value.orEmpty()
        return mutableStateOf(initialValue)
    }
}
