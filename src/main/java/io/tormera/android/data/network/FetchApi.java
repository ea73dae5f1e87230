/*
 * Declares the Retrofit endpoints: three JSON POST calls and one multipart upload of a single file
 * part, each yielding ContentData. The Continuation parameter with an Object return is how Kotlin
 * suspend functions appear from Java, so these are called from coroutines.
 */
package io.tormera.android.data.network;

import androidx.annotation.Keep;

import io.tormera.android.data.models.BodyParams;
import io.tormera.android.data.models.ContentData;
import io.tormera.android.data.models.RatingBody;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

@Keep
public interface FetchApi {
    @POST("/api/v1/self-serve/execute")
    @Nullable
    Object fetchData(@Body @NotNull BodyParams body, @NotNull Continuation<? super ContentData> continuation);

    @POST("/api/v1/self-serve/goback")
    @Nullable
    Object goBack(@Body @NotNull BodyParams body, @NotNull Continuation<? super ContentData> continuation);

    @POST("/api/v1/crud/analytics/rating")
    @Nullable
    Object rating(@Body @NotNull RatingBody body, @NotNull Continuation<? super ContentData> continuation);

    @POST("/api/v1/upload/user-file")
    @Multipart
    @Nullable
    Object uploadPhoto(@Part @NotNull MultipartBody.Part file, @NotNull Continuation<? super ContentData> continuation);
}
