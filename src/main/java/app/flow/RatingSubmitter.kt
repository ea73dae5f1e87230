package app.flow

import app.remote.CompletedResult
import app.remote.ContentErrorResult
import app.remote.FailureResult
import app.settings.AppConfig
import io.tormera.android.data.models.RatingBody

internal class RatingSubmitter(private val rating: Int, private val viewModel: UploadViewModel) {

    suspend fun submit() {
        // Rates the node saved in AppConfig.nodeUuid by the last screen load; this is an empty
        // string when that load had no lineage.
        val body = RatingBody(nodeUuid = AppConfig.nodeUuid, rating = rating)
        // With no repository nothing is sent and loading is left unchanged.
        when (val result = viewModel.repository?.rateContent(body)) {
            is CompletedResult -> {
                viewModel.loading.value = false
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
