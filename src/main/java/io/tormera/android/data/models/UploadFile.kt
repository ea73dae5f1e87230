package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Uploaded file URLs, sent in place of a plain value under the variable's key.
 */
@Keep
data class UploadFile(
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("value")
    @Expose
    val value: List<String>?
) : Serializable
