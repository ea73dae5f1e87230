// Stand-in for Zendesk's messaging SDK, which no registry here serves: only what the app calls.
// It rebuilds no chat service: initialize succeeds for any non-empty channel key, loginUser
// answers with the JWT's external_id as the user id, and showMessaging only records the call.
package zendesk.android

import android.content.Context
import android.util.Base64
import org.json.JSONObject
import zendesk.messaging.android.DefaultMessagingFactory

class Zendesk private constructor(val channelKey: String) {

    /** The last JWT handed to loginUser. */
    var jwt: String? = null
        private set

    val messaging = Messaging()

    fun loginUser(
        jwt: String,
        successCallback: SuccessCallback<ZendeskUser>,
        failureCallback: FailureCallback<Throwable>
    ) {
        this.jwt = jwt
        try {
            // Unlike the real SDK, whose service verifies the JWT, this reads the payload without
            // checking the signature, so any signature succeeds.
            val payload = String(Base64.decode(jwt.split(".")[1], Base64.URL_SAFE))
            successCallback.onSuccess(ZendeskUser(JSONObject(payload).getString("external_id")))
        } catch (e: Exception) {
            failureCallback.onFailure(e)
        }
    }

    class Messaging {
        var shownIn: Context? = null
            private set

        fun showMessaging(context: Context) {
            shownIn = context
        }
    }

    companion object {
        private var instance: Zendesk? = null

        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: SuccessCallback<Zendesk>,
            failureCallback: FailureCallback<Throwable>,
            messagingFactory: DefaultMessagingFactory? = null
        ) {
            if (channelKey.isEmpty()) {
                failureCallback.onFailure(IllegalArgumentException("empty channel key"))
                return
            }
            val zendesk = Zendesk(channelKey)
            instance = zendesk
            successCallback.onSuccess(zendesk)
        }

        fun getInstance(): Zendesk = instance ?: throw IllegalStateException("Zendesk is not initialized")
    }
}
