package io.tormera.android

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.flow.UploadState
import app.flow.UploadViewModel
import app.settings.AppConfig
import io.tormera.android.ui.app.TormeraActivity
import org.robolectric.Shadows.shadowOf
import stubs.FlowServer
import java.io.File

/**
 * Starts TormeraActivity the way its host does (BASE_URL, flowUuid, initialParams) against a
 * FlowServer serving the given flow file, or against baseUrl when one is given.
 */
class FlowRun(
    flowFile: String = "stubs/demo-flow.json",
    baseUrl: String? = null,
    val params: HashMap<String, String> = hashMapOf("userId" to "user-7")
) : AutoCloseable {
    /**
     * With a baseUrl given no server is started, so server is null.
     */
    val server: FlowServer? = if (baseUrl == null) FlowServer(File(flowFile)) else null
    val scenario: ActivityScenario<TormeraActivity>

    init {
        // The process outlives one run here: start each run from the state a new process has.
        AppConfig.nodeUuid = ""
        UploadState.alertShown.value = false
        val intent = Intent(ApplicationProvider.getApplicationContext(), TormeraActivity::class.java)
            .putExtra("BASE_URL", baseUrl ?: server!!.baseUrl)
            .putExtra("flowUuid", "flow-42")
            .putExtra("initialParams", HashMap(params))
        scenario = ActivityScenario.launch(intent)
    }

    /**
     * Looked up anew on each read through onActivity, so it returns the scenario's current
     * instance.
     */
    val activity: TormeraActivity get() { var a: TormeraActivity? = null; scenario.onActivity { a = it }; return a!! }
    val viewModel: UploadViewModel get() = activity.viewModel

    /** Runs the main looper until [done] holds (server answers arrive on other threads). */
    fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Drains the main looper first, so answers posted from other threads are handled
            // before done() is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Fails the test once timeoutMs passes, 20 seconds by default.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun idleUntilLoaded() = idleUntil { viewModel.loading.value == false }

    override fun close() {
        // Closes the activity first, then the server if one was started.
        scenario.close()
        server?.close()
    }
}
