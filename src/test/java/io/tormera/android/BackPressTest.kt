/*
 * Runs backpress.json through the activity's system back press. From the second node, back sends a
 * request naming node-2, and the first node shows again while the activity stays open. From the
 * first node, back finishes the activity without a request and clears the flow state.
 */
package io.tormera.android

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import app.flow.UploadState
import app.settings.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Back goes back inside the flow on a screen offering goBack, else closes the flow. */
@RunWith(RobolectricTestRunner::class)
class BackPressTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun backGoesBackWhereOfferedElseCloses() {
        FlowRun("src/test/resources/flows/backpress.json").use { run ->
            run.idleUntilLoaded()
            compose.onAllNodesWithText("Next").onLast().performClick()
            run.idleUntil { shown("Second") }
            run.activity.onBackPressed()
            run.idleUntil { shown("First") && !shown("Second") }
            assertEquals("node-2", run.server!!.requests.last()["nodeUuid"].asString)
            assertTrue(!run.activity.isFinishing)

            // Closing changes the effective device id, so the id is read before the second back
            // press.
            val id = AppConfig.accessor.getEffectiveId()
            run.activity.onBackPressed()
            assertTrue(run.activity.isFinishing)
            assertTrue(id != AppConfig.accessor.getEffectiveId())
            assertTrue(UploadState.screenVariables.isEmpty() && UploadState.enteredValues.isEmpty())
            assertNull(run.viewModel.currentScreen)
            // Three requests: initial load, Next and the one goBack. The closing back sends none.
            assertEquals(3, run.server.requests.size)
        }
    }
}
