/*
 * Hosts the flow in Compose. On creation it copies launch extras into AppConfig, merges fixed
 * platform keys into the initial variables and shows the main view. A result from a launched
 * activity overwrites one variable's default and republishes the v1 screen. The back button either
 * steps back within the flow or clears shared state and finishes.
 */
package io.tormera.android.ui.app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.ExperimentalComposeUiApi
import app.flow.UploadState
import app.flow.UploadViewModel
import app.settings.AppConfig
import app.ui.main.ActionLauncher
import app.ui.main.showMainView
import com.google.gson.Gson
import com.rollbar.android.Rollbar
import java.util.UUID

class TormeraActivity : ComponentActivity() {
    val viewModel: UploadViewModel by viewModels()
    /**
     * Name of the variable awaiting a launched activity's result; it must be set before that
     * result arrives or no variable matches.
     */
    var pendingVariableName = ""

    @ExperimentalComposeUiApi
    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras override AppConfig only when present; otherwise the existing values stay.
        intent?.getStringExtra("BASE_URL")?.let { AppConfig.baseUrl = it }
        intent?.getStringExtra("flowUuid")?.let { AppConfig.token = it }

        // The cast yields null when the extra is absent or not a HashMap, falling to the default
        // map; the fixed keys overwrite any caller value for the same key.
        val params = intent?.getSerializableExtra("initialParams") as? HashMap<String, String>
        if (params != null) {
            params["appVersion"] = "1.0.35"
            params["appPlatform"] = "android"
            params["origin"] = "customer"
            AppConfig.variables = params
        } else {
            AppConfig.variables = hashMapOf(
                "appVersion" to "1.0.35",
                "appPlatform" to "android",
                "origin" to "customer"
            )
        }

        setContent {
            showMainView(viewModel, ActionLauncher(this@TormeraActivity))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            val variable =
                UploadState.screenVariables.firstOrNull { it.name == pendingVariableName }
            // If no variable matches, nothing is updated but the screen is still republished.
            variable?.defaultValue = data?.getStringExtra("value")
            val shownScreen = viewModel.screenV1.value
            viewModel.screenV1.value = null
            // Republish the screen after a short delay so it is recomposed with the new value
            Handler().postDelayed({
                viewModel.screenV1.value = shownScreen
            }, 500L)
        }
    }

    override fun onBackPressed() {
        try {
            // Serializing the current screen lets the check match the action anywhere in its JSON;
            // any exception is logged and the activity stays open.
            val jsonString = Gson().toJson(viewModel.currentScreen)
            // Screens offering a goBack action navigate back inside the flow instead of closing it
            if (jsonString.contains("\"actionType\":\"goBack\""))
                viewModel.reset()
            else {
                UploadState.enteredValues.clear()
                UploadState.screenVariables.clear()
                viewModel.screen.value = null
                viewModel.screenV1.value = null
                // Each close through this path sets a fresh random override id before finishing.
                AppConfig.accessor.setOverrideId(UUID.randomUUID().toString())
                finish()
            }
        } catch (e: Exception) {
            Rollbar.instance().warning(e)
        }
    }
}
