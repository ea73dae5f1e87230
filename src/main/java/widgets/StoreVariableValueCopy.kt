package widgets

import app.flow.UploadState
import io.tormera.android.data.models.v1.Screen

/**
 * Stores the screen variable's value under its key in enteredValues, overwriting any earlier
 * entry.
 */
class StoreVariableValueCopy(val screen: Screen) : () -> Unit {

    override fun invoke() {
        UploadState.enteredValues.put(
            screen.variable?.key,
            screen.variable?.value
        )
    }
}
