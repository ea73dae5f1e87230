package app.flow

/**
 * Shared entered values and the alert flag, under the names ActionHandler and the widgets use.
 */
val enteredValues get() = UploadState.enteredValues
val alertShown get() = UploadState.alertShown

/**
 * A plain refresh loads the next node as the page; a forced one loads it into the alert dialog.
 */
internal suspend fun refreshScreen(viewModel: UploadViewModel, force: Boolean) =
    InitialScreenLoader(viewModel, isAlternate = force).load()

internal suspend fun resetScreen(viewModel: UploadViewModel) = ScreenLoader(viewModel).load()

/**
 * The index is the star rating the user released.
 */
internal suspend fun loadScreenData(index: Int, viewModel: UploadViewModel) =
    RatingSubmitter(index, viewModel).submit()
