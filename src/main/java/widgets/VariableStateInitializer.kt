/*
 * Creates a Compose string state seeded with the initial value, else the screen's data value, else
 * an empty string.
 */
package widgets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import io.tormera.android.data.models.v1.Screen

class VariableStateInitializer(val initialValue: String?, val screen: Screen) : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(initialValue ?: (screen.data?.value ?: ""))
    }
}
