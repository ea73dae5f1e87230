/*
 * Exercises the fileupload widget of upload.json end to end: the permission check, the
 * ACTION_GET_CONTENT picker, the upload to FlowServer and the value stored in UploadState.
 * Robolectric shadows grant or deny permissions, serve picked content URIs with fixed bytes and
 * deliver the picker's result. A success, a stalled then closed upload and a denied permission
 * each end in their own UploadStatus or Toast.
 */
package io.tormera.android

import android.Manifest.permission.ACCESS_MEDIA_LOCATION
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.flow.UploadState
import app.network.FetchApiProvider
import app.remote.FetchRepository
import app.settings.AppConfig
import com.karumi.dexter.DexterActivity
import io.tormera.android.data.models.UploadFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import widgets.UploadStatus
import java.net.InetAddress
import java.net.ServerSocket

/** Files picked in the fileupload widget are uploaded and their URLs kept under its key. */
@RunWith(RobolectricTestRunner::class)
class FileUploadTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    // What Android 13 and later can grant; the broad storage permissions are always denied there.
    private val permissions = arrayOf(READ_MEDIA_IMAGES, ACCESS_MEDIA_LOCATION)

    /** Clicks the widget and answers the picker with two files. */
    private fun pickTwoFiles(run: FlowRun) {
        compose.onAllNodesWithText("click to select files").onFirst().performClick()
        val picker = shadowOf(run.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Each URI is registered with the shadow content resolver, so reading it yields its text:
        // a.txt gives alpha and b.txt gives bravo.
        val (a, b) = listOf("a.txt" to "alpha", "b.txt" to "bravo").map { (name, text) ->
            Uri.parse("content://docs/$name").also { shadowOf(app.contentResolver).registerInputStream(it, text.byteInputStream()) }
        }
        // Both files arrive as ClipData, the form a multi-select result takes. The first item
        // comes from newRawUri and the second is added.
        val data = Intent().apply { clipData = ClipData.newRawUri("", a).apply { addItem(ClipData.Item(b)) } }
        // receiveResult hands the picker's intent back with RESULT_OK, as if the user had picked
        // both files.
        shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, data)
    }

    @Test
    fun pickedFilesAreUploadedAndKeptUnderTheKey() {
        // With only the media pair granted and storage denied, the picker must still open, which
        // pickTwoFiles asserts.
        shadowOf(app).grantPermissions(*permissions)
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        FlowRun("src/test/resources/flows/upload.json").use { run ->
            run.idleUntilLoaded()
            pickTwoFiles(run)
            // The upload finishes off the main looper, so the status is polled until it reaches
            // DONE.
            run.idleUntil { UploadState.status.value == UploadStatus.DONE }
            val server = run.server!!
            // FlowServer keeps each uploaded file's bytes under the path it served. The stored
            // URLs are the base URL without its trailing slash followed by each path, wrapped in
            // an UploadFile of type UPLOAD_FILES under photos.
            assertEquals(listOf("alpha", "bravo"), server.files.values.map { String(it) })
            val urls = server.files.keys.map { server.baseUrl.removeSuffix("/") + it }
            assertEquals(UploadFile("UPLOAD_FILES", urls), UploadState.enteredValues["photos"])
            // The widget then shows both names joined by a comma.
            compose.onAllNodesWithText("a.txt, b.txt").onFirst().assertExists()
        }
    }

    @Test
    fun progressShowsWhileUploadingAndAFailureShowsTheErrorState() {
        shadowOf(app).grantPermissions(*permissions)
        FlowRun("src/test/resources/flows/upload.json").use { run ->
            run.idleUntilLoaded()
            // The upload goes to a port that takes the connection but never answers, then closes.
            val silent = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
            // The base URL is switched after the first load and the repository is rebuilt, because
            // a FetchApi keeps the base URL it was created with.
            AppConfig.baseUrl = "http://127.0.0.1:${silent.localPort}/"
            run.viewModel.repository = FetchRepository(FetchApiProvider.createFetchApi())
            pickTwoFiles(run)
            val progressBar = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)
            // While the socket holds the connection open the upload is in flight, so a progress
            // bar exists.
            compose.onAllNodes(progressBar).onFirst().assertExists()
            // Closing the socket ends the connection without an answer, and the status turns to
            // ERROR.
            silent.close()
            run.idleUntil { UploadState.status.value == UploadStatus.ERROR }
            // The error state drops the progress bar, keeps the picked names and stores nothing
            // under photos.
            compose.onAllNodes(progressBar).assertCountEquals(0)
            compose.onAllNodesWithText("a.txt, b.txt").onFirst().assertExists()
            assertNull(UploadState.enteredValues["photos"])
        }
    }

    @Test
    fun withoutPermissionAClickAsksForIt() {
        shadowOf(app).denyPermissions(*permissions)
        FlowRun("src/test/resources/flows/upload.json").use { run ->
            run.idleUntilLoaded()
            compose.onAllNodesWithText("click to select files").onFirst().performClick()
            // Takes the next two started activities: the permission request and whatever follows
            // it. The second must be absent, so no picker opened.
            val (ask, picker) = List(2) { shadowOf(run.activity).nextStartedActivityForResult?.intent }
            // Dexter's own activity asks; dismissed, it ends the request Dexter keeps in a static.
            Robolectric.buildActivity(DexterActivity::class.java, ask).setup().destroy()
            // The denial ends in a Need permission Toast.
            assertEquals("Need permission", ShadowToast.getTextOfLatestToast())
            assertEquals(DexterActivity::class.java.name, ask!!.component!!.className)
            assertNull(picker)
        }
    }
}
