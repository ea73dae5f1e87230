/*
 * Builds the starting text state for a screen's field. An explicit initial value wins, then a
 * value stored in UploadState.enteredValues under the variable key, then the screen's data value.
 */
package widgets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import io.tormera.android.data.models.v1.Screen
import app.flow.UploadState

class StateInitializer(
    private val initialValue: String?,
    private val screen: Screen
) : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        var value = initialValue

        if (value == null) {
            // A value stored under the variable key supplies the text as its string form.
            val storedValue = UploadState.enteredValues[screen.variable?.key]
            if (storedValue != null){
                value = storedValue.toString()
            }else{
                // With none of these, the field starts as an empty string rather than null.
                value = screen.data?.value ?: ""
            }
        }
        return mutableStateOf(value)
    }
}
