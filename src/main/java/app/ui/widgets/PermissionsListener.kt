/*
 * Dexter listener that stores, in a shared Boolean state, whether every requested permission was
 * granted; PermissionLaunchAction reads that state before launching.
 */
package app.ui.widgets

import androidx.compose.runtime.MutableState
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionsListener(
    private val permissionState: MutableState<Boolean>
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        permissionState.value = report.areAllPermissionsGranted()
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continues the request at once, with no rationale shown.
        token.continuePermissionRequest()
    }
}
