/*
 * Drives the rating stars of a loaded flow against FlowServer. The rating sent is one above the
 * star's index. A uuid the server cannot find gets a 400 whose errorMessage appears as the latest
 * Toast, and nothing is added to ratings.
 */
package io.tormera.android

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performTouchInput
import app.settings.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A released star sends its rating for the current node; a refused rating shows as a Toast. */
@RunWith(RobolectricTestRunner::class)
class RatingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Taps the star at a zero-based index, then idles the run and Compose so the rating call has
     * finished before anything is asserted.
     */
    private fun releaseStar(run: FlowRun, index: Int) {
        compose.onAllNodesWithContentDescription("star")[index].performTouchInput { down(center); up() }
        run.idleUntilLoaded()
        compose.waitForIdle()
    }

    @Test
    fun releasedStarIsSentWithTheNodeUuid() {
        FlowRun("src/test/resources/flows/rating.json").use { run ->
            run.idleUntilLoaded()
            // Index 3 is the fourth star, so the rating sent is 4.
            releaseStar(run, 3)
            val rating = run.server!!.ratings.single()
            assertEquals("node-rate", rating["nodeUuid"].asString)
            assertEquals(4, rating["rating"].asInt)
        }
    }

    @Test
    fun unknownNodeShowsTheServerErrorAsToast() {
        FlowRun("src/test/resources/flows/rating.json").use { run ->
            run.idleUntilLoaded()
            AppConfig.nodeUuid = "node-gone"
            releaseStar(run, 1)
            assertEquals("Unknown node", ShadowToast.getTextOfLatestToast())
            assert(run.server!!.ratings.isEmpty())
        }
    }
}
