/*
 * Loads flow files through FlowRun on a fixed screen size and checks the rendered result with
 * Compose finders: containers and styles, icons and images, inputs that write into
 * UploadState.enteredValues, a Next button gated on the required name, and the Powered by link.
 * Most finders expect each text twice, one node per tree, and act on the last match.
 */
package io.tormera.android

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.flow.UploadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Screens render, inputs keep their values, buttons wait for required ones. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun everyContainerAndStyleRendersInBothTrees() {
        FlowRun("src/test/resources/flows/render.json").use { run ->
            run.idleUntilLoaded()
            for (text in listOf("In a row", "In a box", "In a card column", "In a card row", "In a scroll", "Bordered")) {
                // Passing the text as the message names the container that failed; exactly 2
                // matches means one node in each tree.
                assertEquals(text, 2, compose.onAllNodesWithText(text).fetchSemanticsNodes().size)
            }
            // A card row lines its children up side by side in both trees.
            for (tree in 0..1) {
                // Index tree takes both texts from the same tree, so the checks compare siblings
                // within one tree: the same top edge, and the second starting at or right of where
                // the first ends.
                val (first, second) = listOf("In a card row", "Beside it").map { compose.onAllNodesWithText(it)[tree].getUnclippedBoundsInRoot() }
                assertEquals(first.top, second.top)
                assertTrue(second.left >= first.right)
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun textIconAndImagesShow() {
        FlowRun("src/test/resources/flows/render.json").use { run ->
            run.idleUntilLoaded()
            // A text with an icon shows the icon in place of its words.
            compose.onAllNodesWithText("[icon]").onFirst().assertIsDisplayed()
            assertEquals(2, compose.onAllNodesWithContentDescription("icon").fetchSemanticsNodes().size)
            compose.onAllNodesWithContentDescription("url").onFirst().assertIsDisplayed()
            // Coil sizes its request from the first draw.
            val root = run.activity.window.decorView
            // Draws the window once into an off-screen bitmap of its own size so the image request
            // starts. FlowServer then lists /static/logo.png in served once the file beside the
            // flow file is fetched.
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            run.idleUntil { "/static/logo.png" in run.server!!.served }
        }
    }

    @Test
    fun inputsStoreTheirValuesUnderTheVariableKey() {
        FlowRun().use { run ->
            run.idleUntilLoaded()
            // The map is taken before any input and read again at the end, so the asserts below
            // rely on the inputs updating this same map.
            val values = UploadState.enteredValues
            assertEquals("basic", values["plan"])   // pre-filled from the screen's variables
            compose.onAllNodesWithText("Your name").onLast().performTextInput("Ada")
            compose.onAllNodesWithText("A note").onLast().performTextInput("Hello")
            // Tapping the current choice basic and then Pro moves plan from basic to pro, so the
            // label shown and the stored value differ in case.
            compose.onAllNodesWithText("basic").onLast().performClick()
            compose.onAllNodesWithText("Pro").onLast().performClick()
            // A ticked checkbox stores yes, and the chosen option stores email under contact.
            compose.onAllNodesWithText("Send me news").onLast().performClick()
            compose.onAllNodesWithText("Contact me by email").onLast().performClick()
            compose.onAllNodesWithText("Pick a day").onLast().performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                // DatePickerDialog counts months from 0, so month 0 is January and the stored day
                // reads 1/15/2024 with the month counted from 1.
                updateDate(2024, 0, 15)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            compose.onAllNodesWithText("Pick a time").onLast().performClick()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
                updateTime(9, 30)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            compose.waitForIdle()
            assertEquals("Ada", values["name"])
            assertEquals("Hello", values["note"])
            assertEquals("pro", values["plan"])
            assertEquals("yes", values["news"])
            assertEquals("email", values["contact"])
            assertEquals("1/15/2024", values["day"])
            assertEquals("9:30", values["hour"])
        }
    }

    @Test
    fun nextWaitsForTheRequiredName() {
        FlowRun().use { run ->
            run.idleUntilLoaded()
            // Next starts disabled. Typing into the last name field enables the Next of both
            // trees, so the required check spans both.
            compose.onAllNodesWithText("Next").onLast().assertIsNotEnabled()
            compose.onAllNodesWithText("Your name").onLast().performTextInput("Ada")
            compose.onAllNodesWithText("Next").onLast().assertIsEnabled()
            compose.onAllNodesWithText("Next").onFirst().assertIsEnabled()
        }
    }

    @Test
    fun poweredByOpensTheVendorSite() {
        FlowRun("src/test/resources/flows/render.json").use { run ->
            run.idleUntilLoaded()
            // Matches by substring because the link text holds more than Powered by. The click
            // must start an ACTION_VIEW intent on an https address, which shadowOf records instead
            // of opening.
            compose.onAllNodesWithText("Powered by", substring = true).onLast().performClick()
            val intent = shadowOf(run.activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertTrue(intent.dataString!!.startsWith("https://www."))
        }
    }
}
