/*
 * Handles an action by storing its key as the activity's pending variable name, then starting the
 * activity class named by its view for a result under request code 2.
 */
package app.ui.main

import android.content.Intent
import io.tormera.android.data.models.ActionData
import io.tormera.android.ui.app.TormeraActivity

class ActionLauncher(private val activity: TormeraActivity) : (ActionData?) -> Unit {
    override fun invoke(data: ActionData?) {
        // A null action or key stores an empty name, and the name is set even when no activity is
        // started.
        val key = data?.key ?: ""
        activity.pendingVariableName = key
        val view = data?.view
        if (!view.isNullOrEmpty()) {
            // The action's view names the activity class to open
            val intent = Intent(activity, Class.forName(view))
            activity.startActivityForResult(intent, 2)
        }
    }
}
