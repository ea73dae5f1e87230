package app.flow

/**
 * Shared entered values and the alert flag, under the names ActionHandler and the widgets use.
 */
val enteredValues get() = UploadState.enteredValues
/**
 * Getters, so each read reaches UploadState's current values rather than a copy taken once.
 */
val alertShown get() = UploadState.alertShown

/**
 * A plain refresh loads the next node as the page; a forced one loads it into the alert dialog.
 */
internal suspend fun refreshScreen(viewModel: UploadViewModel, force: Boolean) =
    InitialScreenLoader(viewModel, isAlternate = force).load()

/**
 * Unlike refreshScreen, this goes through ScreenLoader and takes no force flag.
 */
internal suspend fun resetScreen(viewModel: UploadViewModel) = ScreenLoader(viewModel).load()

/**
 * The rating is the star the user released.
 */
internal suspend fun submitRating(rating: Int, viewModel: UploadViewModel) =
    RatingSubmitter(rating, viewModel).submit()
