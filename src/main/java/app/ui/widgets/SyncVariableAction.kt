package app.ui.widgets

import androidx.compose.runtime.MutableState
import app.flow.enteredValues
import io.tormera.android.data.models.v2.Screen

/**
 * Copies the screen variable's current value into enteredValues under its key; a null variable
 * writes a null key and value.
 */
class SyncVariableAction(private val screen: Screen) : () -> Unit {
    override fun invoke() {
        enteredValues[screen.variable?.key] = screen.variable?.value
    }
}

// The dialog reports a zero-based month; the stored text is month/day/year.
fun onDateSelected(screen: Screen, state: MutableState<String?>, year: Int, month: Int, dayOfMonth: Int) {
    // For 5 March 2024 the dialog gives month 2, so both copies read "3/5/2024".
    enteredValues[screen.variable?.key] = "${month + 1}/$dayOfMonth/$year"
    state.value = "${month + 1}/$dayOfMonth/$year"
}
