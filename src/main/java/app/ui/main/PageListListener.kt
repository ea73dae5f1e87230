/*
 * Passes each picked file list straight to the view model's uploadFiles call.
 */
package app.ui.main

import app.flow.UploadViewModel
import widgets.KFile

class PageListListener(
    private val pageController: UploadViewModel,
) : (List<KFile>) -> Unit {
    override fun invoke(files: List<KFile>) = pageController.uploadFiles(files)
}
