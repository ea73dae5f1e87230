/*
 * Passes Dexter's multi-permission result into a Compose MutableState, which holds true only when
 * every requested permission was granted.
 */
package widgets

import androidx.compose.runtime.MutableState
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionListener(val permissionsGrantedState: MutableState<Boolean>) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        permissionsGrantedState.value = report.areAllPermissionsGranted()
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // Skips any rationale and lets the request go on, so the outcome still arrives through
        // onPermissionsChecked.
        token.continuePermissionRequest()
    }
}
