package widgets

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

class PermissionRequestAction(
    val permissionsGrantedState: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<String, *>,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        // The flag is read on each click, not captured at construction.
        if (permissionsGrantedState.value) {
            launcher.launch("*/*")
        } else {
            Toast.makeText(context, "Need permission", Toast.LENGTH_LONG).show()
        }
    }
}
