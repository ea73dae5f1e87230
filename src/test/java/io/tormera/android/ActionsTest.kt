/*
 * Drives the actions.json flow through the Compose UI under Robolectric. For each action it checks
 * what reaches FlowServer, UploadState, AppConfig and the activity. Each test opens a new FlowRun,
 * waits for the first node, then clicks buttons by their text. The screen renders a v1 and a v2
 * tree, so most titles appear twice, and click picks which copy to press. Request counts include
 * the initial load as the first request.
 */
package io.tormera.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.flow.UploadState
import app.settings.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Each button action, clicked through the UI, acts once on the flow or the activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h800dp")
class ActionsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Each test gets its own FlowRun on actions.json, which is closed afterwards. The test body
     * starts only after the first node has loaded.
     */
    private fun run(body: (FlowRun) -> Unit) =
        FlowRun("src/test/resources/flows/actions.json").use { it.idleUntilLoaded(); body(it) }

    /**
     * v1 presses the last node with the title and v2 the first, matching their order in the
     * semantics tree. Each click then waits until loading is false.
     */
    private fun FlowRun.click(title: String, v1: Boolean = true) {
        val nodes = compose.onAllNodesWithText(title)
        (if (v1) nodes.onLast() else nodes.onFirst()).performClick()
        idleUntilLoaded()
    }

    /**
     * True when at least one node in either tree shows the text. It does not fail on zero or
     * several matches.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun nextPageSendsEnteredValuesOnce() = run { run ->
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Ada")
        // Exactly one request may name node-a and carry the typed name. Two requests in all means
        // the initial load plus this one, so the values went out once.
        run.click("Next", v1 = false)
        run.idleUntil { shown("Page B") }
        val request = run.server!!.requests.single { it["nodeUuid"].asString == "node-a" }
        assertEquals("Ada", request["values"].asJsonObject["name"].asString)
        assertEquals(2, run.server.requests.size)
    }

    @Test
    fun alertShowsNextNodeInDialogAndDismissGoesBack() = run { run ->
        run.click("Alert")
        // Once the alert has loaded, AppConfig already points at node-b and both the v1 and v2
        // alert screens are set.
        assertTrue(UploadState.alertShown.value)
        assertEquals("node-b", AppConfig.nodeUuid)
        assertTrue(run.viewModel.alertScreenV1.value != null && run.viewModel.alertScreen.value != null)
        // The dialog shows the next node while the page stays under it in both trees.
        assertTrue(shown("Page B"))
        assertEquals(2, compose.onAllNodesWithText("Page A").fetchSemanticsNodes().size)
        // No Toast means the alert load raised no error.
        assertNull(ShadowToast.getTextOfLatestToast())
        // Dismissing the dialog with back sends a third request from node-b. AppConfig then
        // returns to node-a and the dialog content disappears.
        ShadowDialog.getLatestDialog().onBackPressed()
        run.idleUntil { run.server!!.requests.size == 3 && run.viewModel.loading.value == false }
        assertEquals(false, UploadState.alertShown.value)
        assertEquals("node-b", run.server!!.requests.last()["nodeUuid"].asString)
        assertEquals("node-a", AppConfig.nodeUuid)
        run.idleUntil { !shown("Page B") }
    }

    @Test
    fun goBackShowsPreviousNodeAndFinishesAtTheFirst() = run { run ->
        run.click("Next")
        run.idleUntil { shown("Page B") }
        run.click("Back", v1 = false)
        run.idleUntil { shown("Page A") && !shown("Page B") }
        run.click("Back")
        run.idleUntil { compose.waitForIdle(); run.activity.isFinishing }
        assertEquals(4, run.server!!.requests.size)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun closeClearsStateAndFinishes() = run { run ->
        val id = AppConfig.accessor.getEffectiveId()
        // Close needs no further wait. The activity is finishing, the effective device id has
        // changed, and screen variables, entered values and the current screen are empty.
        run.click("Close")
        assertTrue(run.activity.isFinishing)
        assertTrue(id != AppConfig.accessor.getEffectiveId())
        assertTrue(UploadState.screenVariables.isEmpty() && UploadState.enteredValues.isEmpty())
        assertNull(run.viewModel.currentScreen)
    }

    @Test
    fun linkSmsPhoneEmailOpenTheirUri() = run { run ->
        val opened = { title: String ->
            run.click(title)
            shadowOf(run.activity).nextStartedActivity?.also { assertEquals(Intent.ACTION_VIEW, it.action) }?.dataString
        }
        // Link, Sms, Phone and Email each open their URI with spaces percent-encoded. NoPhone and
        // NoMail start nothing. None of these calls the server, so only the initial request
        // exists.
        assertEquals("https://example.com/help", opened("Link"))
        assertEquals("sms:+15550100?body=hi%20there", opened("Sms"))
        assertEquals("tel:+15550100", opened("Phone"))
        assertEquals("mailto:ada@example.com?subject=a%20b", opened("Email"))
        assertNull(opened("NoPhone"))
        assertNull(opened("NoMail"))
        assertEquals(1, run.server!!.requests.size)
    }

    @Test
    fun callbackResultFillsTheVariable() = run { run ->
        run.click("Pick")
        // Pick starts a plain Activity for result with request code 2. Its RESULT_OK reply carries
        // the extra value.
        val started = shadowOf(run.activity).nextStartedActivityForResult
        assertEquals(2, started.requestCode)
        assertEquals(Activity::class.java.name, started.intent.component!!.className)
        shadowOf(run.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("value", "Picked"))
        compose.waitForIdle()
        // Advancing the main looper 600 ms runs tasks posted with delays up to that long before
        // the variable is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The returned value replaces the defaultValue of the variable name, and the screen then
        // shows it.
        assertEquals("Picked", UploadState.screenVariables.first { it.name == "name" }.defaultValue)
        run.idleUntil { shown("Picked") }
    }
}
