/*
 * Starts the activity through FlowRun with the default flow and checks three things: the first
 * node is shown, and the one request to FlowServer carries the start's token and variables plus
 * this device's effective id. AppConfig then holds the shown node's uuid.
 */
package io.tormera.android

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertIsDisplayed
import app.settings.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The activity started with its extras loads the first node and shows it. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun firstNodeIsShownAndTheRequestCarriesTheStart() {
        FlowRun().use { run ->
            run.idleUntilLoaded()
            compose.onAllNodesWithText("Welcome to the demo flow").onFirst().assertIsDisplayed()
            // FlowServer keeps only execute and goback bodies, so single() shows the start made
            // exactly one such call.
            val request = run.server!!.requests.single()
            assertEquals("flow-42", request["token"].asString)
            assertEquals("user-7", request["variables"].asJsonObject["userId"].asString)
            assertEquals("android", request["variables"].asJsonObject["appPlatform"].asString)
            assertEquals(AppConfig.accessor.getEffectiveId(), request["deviceId"].asString)
            assertEquals("node-welcome", AppConfig.nodeUuid)
        }
    }
}
