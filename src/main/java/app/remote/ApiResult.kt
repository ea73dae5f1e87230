package app.remote

import io.tormera.android.data.models.ContentData

/**
 * Outcome of one flow server call: an answer, an error answer carrying errorMessage, or a failed
 * call.
 */
sealed class ApiResult

class CompletedResult(val body: ContentData) : ApiResult()

class ContentErrorResult(val body: ContentData) : ApiResult()

/**
 * The call got no answer, or got one whose body was null.
 */
class FailureResult(val exception: Exception) : ApiResult()
