package io.tormera.android

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zendesk.android.Zendesk

/** The zendesk action logs the flow's user in with a signed JWT and opens messaging. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h800dp")
class ZendeskTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun zendeskLogsInWithSignedJwtAndOpensMessaging() {
        FlowRun("src/test/resources/flows/actions.json").use { run ->
            run.idleUntilLoaded()
            compose.onAllNodesWithText("Help").onLast().performClick()
            compose.waitForIdle()
            // getInstance throws unless initialize succeeded, and initialize succeeds only with a
            // non-empty channel key.
            val zendesk = Zendesk.getInstance()
            assertEquals("chan-1", zendesk.channelKey)
            // verify throws when the signature or algorithm does not match, so getting past it
            // already proves which key signed the token.
            val jwt = JWT.require(Algorithm.HMAC256("secret-1")).build().verify(zendesk.jwt)
            assertEquals("kid-1", jwt.keyId)
            assertEquals("ada@example.com", jwt.getClaim("email").asString())
            assertEquals("Ada", jwt.getClaim("name").asString())
            assertEquals("user-7", jwt.getClaim("external_id").asString())
            assertEquals("user", jwt.getClaim("scope").asString())
            assertTrue(zendesk.messaging.shownIn != null)
        }
    }
}
