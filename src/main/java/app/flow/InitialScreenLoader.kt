/*
 * Fetches the flow's opening screen by sending the values entered so far. On success it resets
 * upload progress, stores the parsed context and records the last lineage node. It then rebuilds
 * shared UploadState from each COMMON manifest before publishing the parsed v1 and v2 models to
 * the view model. Error bodies and transport failures only clear the loading flag and put a
 * message in result. Without a repository on the view model nothing changes, not even loading.
 */
package app.flow

import app.remote.CompletedResult
import app.remote.ContentErrorResult
import app.remote.FailureResult
import app.settings.AppConfig
import com.google.gson.Gson
import com.rollbar.android.Rollbar
import io.tormera.android.data.models.Ctx
import io.tormera.android.data.models.v1.Screen
import widgets.UploadStatus

/**
 * When isAlternate is true, parsed screens go to alertScreenV1/alertScreen instead of screenV1/screen.
 */
internal class InitialScreenLoader(private val viewModel: UploadViewModel, private val isAlternate: Boolean) {

    suspend fun load() {
        // The entered values are sent before the COMMON branch clears them; a null repository
        // yields null and falls to the empty else branch.
        when (val result = viewModel.repository?.fetchData(UploadState.enteredValues)) {
            is CompletedResult -> {
                viewModel.loading.value = false
                UploadState.status.value = UploadStatus.INIT
                UploadState.progress.value = 0f

                val ctx = result.body.context

                val context = ctx ?: ""
                // A missing context is parsed as empty text, and the safe call on the result keeps
                // a null parse from throwing.
                val contextBody = Gson().fromJson(context, Ctx::class.java)
                UploadState.zendesk = contextBody?.zendesk

                val manifests = result.body.manifests ?: emptyList()
                // RatingSubmitter later rates this node; with no lineage the uuid becomes empty.
                AppConfig.nodeUuid = result.body.lineage?.lastOrNull()?.nodeUuid ?: ""

                // Each COMMON manifest clears shared state first, so with several, only the last
                // one's variables and defaults remain. An alert load keeps the page's screen under
                // its dialog.
                manifests.forEach {
                    if (it.type == "COMMON") {
                        if (!isAlternate) viewModel.screen.value = null
                        UploadState.enteredValues.clear()
                        UploadState.feedback.clear()
                        UploadState.screenVariables.clear()

                        try {
                            // A null json throws here and is logged by the catch below after the
                            // shared state was already cleared, so that manifest leaves no
                            // variables or defaults.
                            val json = it.json!!
                            val v1 = Gson().fromJson(json, Screen::class.java)
                            val v2 = Gson().fromJson(json, io.tormera.android.data.models.v2.Screen::class.java)
                            if (v1?.variables?.isNotEmpty() == true)
                                UploadState.screenVariables.addAll(v1.variables!!)
                            if (v2?.variables?.isNotEmpty() == true)
                                // Variables from both models are appended, so one defined in both
                                // appears twice, and the defaults loop then writes its name twice
                                // with the later write winning.
                                UploadState.screenVariables.addAll(v2.variables!!)
                            // Only single (not comma-separated) default values are pre-filled
                            UploadState.screenVariables.forEach { variable ->
                                val v = variable.defaultValue
                                // A default of red,blue splits into two parts and is skipped,
                                // while red is one part and is stored; non-text defaults are
                                // stored via toString.
                                if (v != null && v.toString().split(",").size < 2)
                                    UploadState.enteredValues[variable.name] = v.toString()
                            }
                            if (isAlternate) {
                                viewModel.alertScreenV1.value = v1
                                viewModel.alertScreen.value = v2
                            } else {
                                viewModel.screenV1.value = v1
                                viewModel.screen.value = v2
                            }
                        } catch (e: Exception) {
                            Rollbar.instance().warning(e)
                        }
                    }
                }

                when {
                    // Error details take priority over the not-found message; with neither, result
                    // keeps its earlier text.
                    !result.body.errorDetails.isNullOrEmpty() ->
                        viewModel.result.value = result.body.errorDetails

                    viewModel.currentScreen == null ->
                        viewModel.result.value = "COMMON JSON not found"
                }
            }

            is ContentErrorResult -> {
                viewModel.loading.value = false
                viewModel.result.value = result.body.errorMessage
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
