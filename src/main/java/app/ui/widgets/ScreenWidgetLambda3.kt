/*
 * Wraps TextWidget for one fixed screen as a no-argument composable lambda, usable as slot
 * content.
 */
package app.ui.widgets

import androidx.compose.runtime.Composable
import io.tormera.android.data.models.v2.Screen

class ScreenWidgetLambda3(
    private val screen: Screen,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextWidget(screen)
    }
}
