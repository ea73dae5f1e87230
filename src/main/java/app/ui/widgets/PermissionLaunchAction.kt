package app.ui.widgets

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class PermissionLaunchAction(
    private val stateRef: Ref.ObjectRef<MutableState<Boolean>>,
    private val launcher: ManagedActivityResultLauncher<String, *>,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // Reads the permission result that PermissionsListener stores in the same shared
        // reference.
        val permissionGranted = stateRef.element.value
        if (permissionGranted) {
            launcher.launch("*/*")
        } else {
            Toast.makeText(context, "Need permission", Toast.LENGTH_LONG).show()
        }
    }
}
