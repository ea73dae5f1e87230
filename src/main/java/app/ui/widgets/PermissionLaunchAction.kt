/*
 * Click action that opens a launcher when permission has been granted and shows a toast otherwise;
 * it reads the Boolean state that PermissionsListener writes.
 */
package app.ui.widgets

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

class PermissionLaunchAction(
    private val stateRef: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<String, *>,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // Reads the permission result that PermissionsListener stores in the same shared
        // state.
        val permissionGranted = stateRef.value
        if (permissionGranted) {
            launcher.launch("*/*")
        } else {
            Toast.makeText(context, "Need permission", Toast.LENGTH_LONG).show()
        }
    }
}
