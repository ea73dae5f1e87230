/*
 * Draws one lazy-list item by taking the Screen at the given index and passing it, with the shared
 * callbacks, to WidgetRenderer.
 */
package app.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.settings.NavigationEvent
import io.tormera.android.data.models.v2.Screen
import widgets.KFile

internal class LazyItemContent(
    private val items: List<Screen>,
    private val launchAction: (event: NavigationEvent, item: Any?) -> Unit,
    private val onFilesPicked: (List<KFile>) -> Unit,
    private val onRate: (Int) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * Draws the item at index through WidgetRenderer; the LazyItemScope receiver is not used.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index stays below items.size because LazyColumnContent sets count from this same
        // list.
        val childItem = items[index]
        WidgetRenderer.renderWidget(childItem, launchAction, onFilesPicked, onRate)
    }
}
