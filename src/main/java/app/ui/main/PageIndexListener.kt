package app.ui.main

import app.flow.UploadViewModel

/**
 * Asks the view model to load the screen at the given index.
 */
class PageIndexListener(
    private val pageController: UploadViewModel,
) : (Int) -> Unit {
    override fun invoke(newIndex: Int) = pageController.loadScreen(newIndex)
}
