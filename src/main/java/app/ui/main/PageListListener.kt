package app.ui.main

import app.flow.UploadViewModel

/**
 * Sends a list of selected items to the view model for upload.
 */
class PageListListener(
    private val pageController: UploadViewModel,
) : (List<*>) -> Unit {
    override fun invoke(selectedItems: List<*>) = pageController.uploadFiles(selectedItems)
}
