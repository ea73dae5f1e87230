/*
 * Maps a KFile to its underlying file's name for display.
 */
package app.ui.widgets

import widgets.KFile

object FileNameSelector : (KFile) -> CharSequence {
    override fun invoke(it: KFile): CharSequence {
        return it.file.name
    }

}
