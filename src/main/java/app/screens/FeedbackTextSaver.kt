package app.screens

import app.flow.UploadStateHolder
import io.tormera.android.data.models.v1.Screen

class FeedbackTextSaver(
    private val screen: Screen
) : (String) -> Unit {
    override fun invoke(result: String) {
        // Always overwrites the feedback entry, since result cannot be null.
        UploadStateHolder.UploadState.progressByFile["feedback"] = result
        // A screen without a variable stores under a null key.
        UploadStateHolder.UploadState.uploadedFiles[screen.variable?.key] = result
    }
}
