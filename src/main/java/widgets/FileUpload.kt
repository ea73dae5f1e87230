/*
 * Renders a bordered, clickable upload box whose content follows the shared UploadState status,
 * and passes files picked through the system multi-content picker to the caller. A click goes
 * through PermissionRequestAction, which gets the permission flag, the picker launcher and the
 * context. The picker result is handled only while the status is INIT or DONE: UploadFilesLambda
 * is built and applied to the URIs, and the joined file names become the message. The message
 * state is written by the result handler and read by the DONE and ERROR rows.
 */
package widgets

import android.Manifest.permission.ACCESS_MEDIA_LOCATION
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.FileDownloadDone
import androidx.compose.material.icons.filled.FileDownloadOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.karumi.dexter.Dexter
import io.tormera.android.data.models.v1.Screen
import app.flow.UploadState
import unnamed.dashedBorder

@Composable
fun FileUpload(
    view: Screen,
    onFilesPicked: (List<KFile>) -> Unit
) {
    // Starts false and survives recomposition; the Dexter listener writes it and the click action
    // reads it.
    val hasWriteExternalStoragePermission = remember { mutableStateOf(false) }
    // Stays empty until a pick is handled or a result arrives in ERROR, and is shown only in the
    // DONE and ERROR rows.
    val message = remember { mutableStateOf("") }
    val context = LocalContext.current
    // GetMultipleContents returns a list of content URIs, which is empty when the user backs out
    // of the picker.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.GetMultipleContents(), onResult = { uris ->
            when (UploadState.status.value) {
                // A pick is processed only before any upload or after a finished one; in PROGRESS
                // or any other status the result is dropped.
                UploadStatus.INIT, UploadStatus.DONE -> {
                    // The callback fills this list, and it is joined into the message once the
                    // call below returns.
                    val fileNames = mutableListOf<String>()
                    // Built with the callback, context, screen and message state, then invoked at
                    // once with the picked URIs.
                    UploadFilesLambda({ kFiles ->
                        // The files are first copied into the cache; each name is its copy's file
                        // name, and the callback gets the whole list once.
                        fileNames.addAll(kFiles.map(FileNameExtractor))
                        // The caller receives the same list the names were taken from.
                        onFilesPicked(kFiles)
                    }, context, view, message)(uris)
                    // For example, two files named a.pdf and b.png give the message "a.pdf,
                    // b.png".
                    message.value = fileNames.joinToString()
                }
                // After a failed upload, a new pick is not processed; it only replaces the message
                // with the failure text.
                UploadStatus.ERROR -> {
                    message.value = "upload failed"
                }
                else -> {}
            }
        })

    // This runs on every recomposition, so the permission check repeats each time the widget
    // redraws. The listener sets the flag to whether every permission was granted. Android 13 and
    // later always deny the broad storage permissions; there the media one is asked instead.
    Dexter.withContext(LocalContext.current).withPermissions(
        *if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(READ_MEDIA_IMAGES)
        else arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE),
        ACCESS_MEDIA_LOCATION
    ).withListener(
        PermissionListener(
            hasWriteExternalStoragePermission
        )
    ).check()

    // The click action is built from the permission flag, the launcher and the context; the
    // content sits centered in a full-width box 44 dp high.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .dashedBorder(1.dp, Color.Gray, MaterialTheme.shapes.medium, 4.dp, 4.dp)
            .clickable(onClick = PermissionRequestAction(hasWriteExternalStoragePermission, launcher, context))
            .fillMaxWidth()
            .height(44.dp),
        contentAlignment = Alignment.Center
    ) {
        // The shared status is read again here, and INIT, like any status without its own branch,
        // falls to the prompt row.
        when (UploadState.status.value) {
            UploadStatus.PROGRESS -> {
                // UploadState.progress feeds a determinate bar, which expects a fraction from 0 to
                // 1.
                LinearProgressIndicator(
                    progress = UploadState.progress.value,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp
                    ),
                    color = Color.Red
                )
            }
            // Shows the joined names of the last handled pick in green, next to the done icon.
            UploadStatus.DONE -> {
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = message.value,
                        modifier = Modifier.padding(start = 16.dp, end = 8.dp),
                        color = Color.Green
                    )
                    Icon(
                        imageVector = Icons.Filled.FileDownloadDone,
                        contentDescription = "",
                        modifier = Modifier.padding(end = 16.dp)
                    )
                }
            }
            // Shows the failure text in red; it stays empty until a pick result arrives in this
            // status.
            UploadStatus.ERROR -> {
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = message.value,
                        modifier = Modifier.padding(start = 16.dp, end = 8.dp),
                        color = Color.Red
                    )
                    Icon(
                        imageVector = Icons.Filled.FileDownloadOff,
                        contentDescription = "",
                        modifier = Modifier.padding(end = 16.dp)
                    )
                }
            }
            else -> {
                // The prompt row shows a gray icon and a fixed label, and it ignores the message.
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        imageVector = Icons.Filled.FileDownload,
                        contentDescription = "",
                        modifier = Modifier.padding(start = 16.dp),
                        tint = Color.Gray
                    )
                    Text(
                        text = "click to select files",
                        modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                        color = Color.Gray
                    )
                }
            }
        }
    }
}
