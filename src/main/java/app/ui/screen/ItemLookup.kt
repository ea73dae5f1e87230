/*
 * Maps a list index to keySelector applied to that Screen.
 */
package app.ui.screen

import io.tormera.android.data.models.v2.Screen

internal class ItemLookup(private val keySelector: (Any) -> Any?, private val items: List<Screen>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = keySelector(items[index])
}
