/*
 * Shows a tappable dashed box for picking several files from the device, and shows upload feedback
 * inside it. Each composition asks Dexter for storage or media permissions and hands a boolean
 * state to the listener. A tap passes that state, the result launcher and the context to the click
 * action. Picked content goes to the result handler with the callback, the screen and a shared
 * message state. The shared upload status chooses what the box shows.
 */
package app.ui.widgets

import android.Manifest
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
import app.flow.UploadState
import com.karumi.dexter.Dexter
import io.tormera.android.data.models.v2.Screen
import unnamed.dashedBorder
import widgets.KFile
import widgets.UploadStatus

@Composable


fun FileUpload(
    view: Screen,
    onFilesPicked: (List<KFile>) -> Unit
) {


    // Starts false and survives recomposition through remember, so the click action receives false
    // until the listener changes it.
    val permissionState = remember { mutableStateOf(false) }

    // Starts empty and is also handed to the picking handler; it is the text of the DONE and ERROR
    // branches, so those show no words until something sets it.
    val message = remember { mutableStateOf("") }

    val context = LocalContext.current
    // GetMultipleContents lets the user choose any number of items and returns a list of content
    // URIs, which is empty if the picker is dismissed.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents(), UploadFilesHandler(onFilesPicked, context, view, message))

    // ACCESS_MEDIA_LOCATION is requested on every SDK level alongside the branch chosen below; the
    // spread operator flattens the chosen array into the vararg list.
    Dexter.withContext(LocalContext.current)
        .withPermissions(
            // Android 13 and later always deny the broad storage permissions; there the media one
            // is asked instead.
            *if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            Manifest.permission.ACCESS_MEDIA_LOCATION,
        ).withListener(PermissionsListener(permissionState))
        .check()

    // Padding comes first, so the dashed border and the tap target sit inside the 16dp margin and
    // the 44dp height belongs to that inner area.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .dashedBorder(
                1.dp,
                Color.Gray,
                MaterialTheme.shapes.medium,
                4.dp,
                4.dp
            )
            .clickable(onClick = PermissionLaunchAction(permissionState, launcher, context))
            .fillMaxWidth()
            .height(44.dp)
        ,
        contentAlignment = Alignment.Center
    ) {

        // PROGRESS, DONE, ERROR and INIT each get their own layout here.
        when(UploadState.status.value) {

            UploadStatus.PROGRESS -> {
                // Material reads progress as a fraction from 0 to 1, so a value of 0.4 fills 40%
                // of the bar.
                LinearProgressIndicator(

                    progress = UploadState.progress.value,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    color = Color.Red
                )
            }


            UploadStatus.DONE -> {
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // The message appears in green before a done icon, and the icon has an empty
                    // content description.
                    Text(
                        text = message.value,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 8.dp),
                        color = Color.Green
                    )
                    Icon(
                        Icons.Filled.FileDownloadDone,
                        "",
                        modifier = Modifier.padding(end = 16.dp)
                    )
                }
            }

            UploadStatus.ERROR -> {
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // Same layout as DONE, but with red text and the off icon.
                    Text(
                        text = message.value,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 8.dp)
                            ,
                        color = Color.Red
                    )
                    Icon(
                        Icons.Filled.FileDownloadOff,
                        "",
                        modifier = Modifier.padding(end = 16.dp)
                    )
                }
            }

            // INIT is the only branch that ignores the message state and shows a fixed gray
            // prompt.
            UploadStatus.INIT -> {
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        Icons.Filled.FileDownload,
                        "",
                        modifier = Modifier.padding(start = 16.dp),
                        tint = Color.Gray
                    )
                    Text(
                        text = "click to select files",
                        modifier = Modifier
                            .padding(start = 8.dp, end = 16.dp)
                            ,
                        color = Color.Gray
                    )
                }
            }
        }
    }
}
