/*
 * Feeds a v2 Screen's children into a LazyColumn, one item per child.
 */
package app.ui.screen

import androidx.compose.foundation.lazy.LazyListScope
import app.settings.NavigationEvent
import io.tormera.android.data.models.v2.Screen
import widgets.KFile

/**
 * Lambda that emits a [LazyColumn]'s item list.
 */
class LazyColumnContent(
    private val screen: Screen,
    private val launchAction: (event: NavigationEvent, item: Any?) -> Unit,
    private val onFilesPicked: (List<KFile>) -> Unit,
    private val onRate: (Int) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Same precedence as ContainerContent: views first, then children, else no items.
        val items = screen.views ?: screen.children ?: emptyList()
        scope.items(
            count = items.size,
            key = null,
            itemContent = { index -> LazyItemContent(items, launchAction, onFilesPicked, onRate)(this, index) },
            contentType = ItemLookup(NullKeySelector, items)
        )
    }
}
