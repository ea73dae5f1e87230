/*
 * Writes Zendesk initialization failures to the Android error log with their stack trace.
 */
package app.ui.main

import android.util.Log
import zendesk.android.FailureCallback

object InitFailureLogger : FailureCallback<Throwable> {

    override fun onFailure(error: Throwable) {
        Log.e("IntegrationApplication", "Initialization failed", error)
    }
}
