/*
 * Starts flows that fail in different ways and reads the Toast each failure leaves.
 */
package io.tormera.android

import android.os.Looper
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Server errors, a failed call and a node without a COMMON manifest show as a Toast. */
@RunWith(RobolectricTestRunner::class)
class ErrorsTest {
    @Test
    fun failedCallShowsItsMessage() {
        // Opening and closing a ServerSocket on port 0 yields a free local port that nobody
        // listens on. The first call therefore fails to connect, and its message, which names the
        // host, becomes the result.
        val closedPort = ServerSocket(0).use { it.localPort }
        FlowRun(baseUrl = "http://127.0.0.1:$closedPort/").use { run ->
            run.idleUntilLoaded()
            val message = run.viewModel.result.value!!
            assert(message.contains("127.0.0.1")) { message }
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            // A later recomposition shows the same message no second time.
            run.viewModel.error.value = false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertEquals(1, ShadowToast.shownToastCount())
            assert(!run.activity.isFinishing)
        }
    }

    @Test
    fun errorDetailsAndMissingCommonManifestShowAsToast() {
        // The first node of errors.json lacks a COMMON manifest. A refresh then gets an error
        // answer, and its text is shown.
        FlowRun("src/test/resources/flows/errors.json").use { run ->
            run.idleUntilLoaded()
            assertEquals("COMMON JSON not found", ShadowToast.getTextOfLatestToast())
            run.viewModel.refresh()
            run.idleUntilLoaded()
            assertEquals("Flow is paused", ShadowToast.getTextOfLatestToast())
        }
    }
}
