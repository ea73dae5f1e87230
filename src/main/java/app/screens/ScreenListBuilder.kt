/*
 * Fills a LazyListScope with one Widget per child of the screen, taking views, else children, else
 * an empty list.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import app.settings.NavigationEvent
import io.tormera.android.data.models.v1.Screen
import widgets.KFile

class ScreenListBuilder(
    private val screen: Screen,
    private val actionHandler: (NavigationEvent, Any?) -> Unit,
    private val valueHandler: (List<KFile>) -> Unit,
    private val feedbackHandler: (Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val targetList = screen.views ?: screen.children ?: emptyList()
        // Only the count goes to items; each index is looked up in targetList when that item is
        // composed.
        scope.items(targetList.size) { Widget(targetList[it], actionHandler, valueHandler, feedbackHandler) }
    }
}
