/*
 * Wraps a Screen and an action callback as a parameterless composable lambda that renders
 * DropDownWidget with both.
 */
package widgets

import androidx.compose.runtime.Composable

import io.tormera.android.data.models.v1.Screen

class ScreenRecomposeLambda(
    private val screen: Screen,
    private val onAction: (Any?) -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        DropDownWidget(
            screen,
            onAction
        )
    }
}
