package app.ui.main

import app.flow.UploadViewModel

/**
 * Asks the view model to send the released star rating.
 */
class PageIndexListener(
    private val pageController: UploadViewModel,
) : (Int) -> Unit {
    override fun invoke(rating: Int) = pageController.rate(rating)
}
