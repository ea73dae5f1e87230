/*
 * Sends flow requests through FetchApi and turns both HTTP errors and other exceptions into
 * ApiResult values instead of throwing. fetchData and goBack build a BodyParams from AppConfig's
 * token, variables, effective device id and current node. rateContent and uploadPhoto send their
 * argument as given. All four go through call, which tells an answered request, an HTTP error
 * answer and any other failure apart.
 */
package app.remote

import app.settings.AppConfig
import com.google.gson.Gson
import io.tormera.android.data.models.BodyParams
import io.tormera.android.data.models.ContentData
import io.tormera.android.data.models.RatingBody
import io.tormera.android.data.network.FetchApi
import okhttp3.MultipartBody
import retrofit2.HttpException

/**
 * Calls the flow server through FetchApi and turns each answer into an ApiResult.
 */
class FetchRepository(private val api: FetchApi) {

    // The entered values are copied here, before the first suspension, because refresh() clears
    // them right after it launches the request.
    suspend fun fetchData(values: Map<String?, Any?>): ApiResult {
        val body = bodyParams(HashMap(values))
        return call { api.fetchData(body) }
    }

    suspend fun goBack(): ApiResult {
        // goBack sends no entered values, only the node it leaves.
        val body = bodyParams(emptyMap())
        return call { api.goBack(body) }
    }

    suspend fun rateContent(body: RatingBody): ApiResult = call { api.rating(body) }

    suspend fun uploadPhoto(file: MultipartBody.Part): ApiResult = call { api.uploadPhoto(file) }

    private fun bodyParams(values: Map<String?, Any?>) = BodyParams(
        token = AppConfig.accessor.token,
        variables = AppConfig.accessor.variables,
        deviceId = AppConfig.accessor.getEffectiveId(),
        nodeUuid = AppConfig.nodeUuid,
        values = values
    )

    /**
     * A null answer fails the !! and becomes a FailureResult. For an HTTP error, the error body is
     * parsed as ContentData. If the body is missing or is not valid JSON, e.message() becomes
     * errorMessage and every other field is null.
     */
    private suspend fun call(request: suspend () -> ContentData?): ApiResult = try {
        CompletedResult(request()!!)
    } catch (e: HttpException) {
        val error = e.response()?.errorBody()?.string()
        ContentErrorResult(
            runCatching { Gson().fromJson(error, ContentData::class.java) }.getOrNull()
                ?: ContentData(null, null, null, null, e.message(), null)
        )
    } catch (e: Exception) {
        FailureResult(e)
    }
}
