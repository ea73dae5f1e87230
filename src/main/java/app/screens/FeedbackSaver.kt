package app.screens

import app.flow.UploadStateHolder
import io.tormera.android.data.models.v1.Screen

class FeedbackSaver(
    private val screen: Screen
) : (String?) -> Unit {
    override fun invoke(result: String?) {
        // A null result leaves the previous feedback entry in place.
        result?.let { UploadStateHolder.UploadState.progressByFile["feedback"] = it }
        // A null result is still stored; without a variable the key is null.
        UploadStateHolder.UploadState.uploadedFiles[screen.variable?.key] = result
    }
}
