/*
 * Asks the repository to step back in the flow. On success it records the last lineage node and
 * rebuilds entered values and screen variables from each COMMON manifest, then publishes the
 * parsed v1 and v2 screens. Content errors and failures clear loading and set result, and one
 * specific content error also raises the error flag.
 */
package app.flow

import app.remote.CompletedResult
import app.remote.ContentErrorResult
import app.remote.FailureResult
import app.settings.AppConfig
import com.google.gson.Gson
import com.rollbar.android.Rollbar
import io.tormera.android.data.models.v1.Screen
import widgets.UploadStatus

/**
 * Loads the previous screen via goBack. Unlike the initial load, it leaves feedback and
 * zendesk untouched and always writes screenV1/screen.
 */
internal class ScreenLoader(private val viewModel: UploadViewModel) {

    suspend fun load() {
        // goBack is sent no entered values; a null repository skips every branch and leaves
        // loading as it was.
        when (val result = viewModel.repository?.goBack()) {
            is CompletedResult -> {
                viewModel.loading.value = false
                val manifests = result.body.manifests ?: emptyList()
                AppConfig.nodeUuid = result.body.lineage?.lastOrNull()?.nodeUuid ?: ""
                manifests.forEach {
                    if (it.type == "COMMON") {
                        // Status is reset only when a COMMON manifest arrives, and progress is not
                        // reset at all, unlike the initial load.
                        UploadState.status.value = UploadStatus.INIT
                        UploadState.enteredValues.clear()
                        UploadState.screenVariables.clear()

                        try {
                            // A null json throws and is logged below after values and variables
                            // were cleared, leaving the previous screen models published.
                            val json = it.json!!
                            val v1 = Gson().fromJson(json, Screen::class.java)
                            val v2 = Gson().fromJson(json, io.tormera.android.data.models.v2.Screen::class.java)
                            if (v1?.variables?.isNotEmpty() == true)
                                UploadState.screenVariables.addAll(v1.variables!!)
                            if (v2?.variables?.isNotEmpty() == true)
                                UploadState.screenVariables.addAll(v2.variables!!)
                            // Only single (not comma-separated) default values are pre-filled
                            UploadState.screenVariables.forEach {
                                val v = it.defaultValue
                                // Defaults are pre-filled as in the initial load: red,blue is
                                // skipped and red is stored under the variable's name.
                                if (v != null && v.toString().split(",").size < 2)
                                    UploadState.enteredValues[it.name] = v.toString()
                            }
                            viewModel.screenV1.value = v1
                            viewModel.screen.value = v2
                        } catch (e: Exception) {
                            Rollbar.instance().warning(e)
                        }
                    }
                }

                when {
                    !result.body.errorDetails.isNullOrEmpty() ->
                        viewModel.result.value = result.body.errorDetails

                    // Reached only when there are no error details; otherwise result shows those
                    // details.
                    viewModel.currentScreen == null ->
                        viewModel.result.value = "COMMON JSON not found"
                }
            }

            is ContentErrorResult -> {
                viewModel.loading.value = false
                viewModel.result.value = result.body.errorMessage
                // The flag is raised only on this exact message; any other content error just
                // shows its text.
                if (viewModel.result.value == "Cannot go back, no previous node")
                    viewModel.error.value = true
            }

            is FailureResult -> {
                viewModel.loading.value = false
                viewModel.result.value = result.exception.localizedMessage
            }

            else -> {
            }
        }
    }
}
