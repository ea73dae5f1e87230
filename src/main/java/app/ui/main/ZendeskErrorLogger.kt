/*
 * Writes Zendesk user-login failures to the Android error log with their stack trace.
 */
package app.ui.main

import android.util.Log
import zendesk.android.FailureCallback

object ZendeskErrorLogger : FailureCallback<Throwable> {

    override fun onFailure(error: Throwable) {
        Log.e("IntegrationApplication", "error Zendesk", error)
    }
}
