package app.ui.widgets

import androidx.compose.runtime.MutableState
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kotlin.jvm.internal.Ref

class PermissionsListener(
    private val permissionState: Ref.ObjectRef<MutableState<Boolean>>
) : MultiplePermissionsListener {
    /**
     * Stores true only when every permission asked for was granted; a single denial gives false.
     */
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        permissionState.element.value = report.areAllPermissionsGranted()
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // Carries on with the request straight away instead of showing a rationale first.
        token.continuePermissionRequest()
    }
}
