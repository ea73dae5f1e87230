/*
 * Adapts showMainView to a no-argument composable lambda, forwarding the stored view model and
 * action callback each time it composes.
 */
package app.ui.main

import androidx.compose.runtime.Composable
import app.flow.UploadViewModel
import io.tormera.android.data.models.ActionData

class ScreenContentWrapper(
    private val state: UploadViewModel,
    private val onAction: (ActionData?) -> Unit,
    changedBits: Int,
    defaultBits: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showMainView(state, onAction)
    }
}
