/*
 * Logs the user into Zendesk once the SDK reports successful initialization. onSuccess builds an
 * HS256 JWT from UploadState.zendesk. The header carries the stored token id, the payload carries
 * email, name, a fixed user scope and the external user id, and the token is signed with the
 * stored auth token. loginUser then runs asynchronously. On success it opens the messaging screen
 * with the context given at construction, and on failure it reports to ZendeskErrorLogger.
 */
package app.ui.main

import android.content.Context
import android.util.Log
import app.flow.UploadState
import com.auth0.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.auth0.jwt.exceptions.JWTCreationException
import zendesk.android.SuccessCallback
import zendesk.android.Zendesk
import zendesk.android.ZendeskUser

class ZendeskJwtLogin(private val context: Context) : SuccessCallback<Zendesk> {

    override fun onSuccess(zendesk: Zendesk) {
        try {
            val zendeskInfo = UploadState.zendesk

            val algorithm = Algorithm.HMAC256(zendeskInfo?.auth_token)
            val jwt = JWT.create()
                .withHeader(
                    mapOf("alg" to "HS256", "typ" to "JWT", "kid" to zendeskInfo?.auth_token_id)
                )
                .withPayload(
                    mapOf(
                        "email" to zendeskInfo?.email,
                        "name" to zendeskInfo?.name,
                        "scope" to "user",
                        "external_id" to zendeskInfo?.userId
                    )
                )
                .sign(algorithm)
            // The anonymous callback holds the outer context, which is only used after login
            // completes.
            zendesk.loginUser(jwt, object : SuccessCallback<ZendeskUser> {
                override fun onSuccess(user: ZendeskUser) {
                    Log.e("IntegrationApplication", "success user ${user.id}")

                    //this piece of code is opening up the chat window
                    Zendesk.getInstance().messaging.showMessaging(context)
                }

            }, ZendeskErrorLogger)
        } catch (exception: JWTCreationException) {
            // the token could not be created; login is skipped
            exception.localizedMessage
        }
        // This log line runs after the try block whether or not the token was created, and before
        // the asynchronous login finishes.
        Log.i("IntegrationApplication", "Initialization successful")
    }
}
