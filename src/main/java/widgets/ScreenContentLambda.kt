package widgets

import androidx.compose.runtime.Composable

import io.tormera.android.data.models.v1.Screen

/**
 * changed is stored but never read; only screen drives the content.
 */
class ScreenContentLambda(private val screen: Screen, private val changed: Int) : @Composable () -> Unit {
    // Re-runs the screen's composable when its scope restarts
    @Composable
    override fun invoke() {
        CheckBoxWidget(screen)
    }
}
