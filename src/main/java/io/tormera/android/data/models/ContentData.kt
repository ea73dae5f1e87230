package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A flow server answer: the node's manifests, the lineage up to it and its context as a JSON
 * string; error answers carry errorMessage.
 */
@Keep
data class ContentData(
    @SerializedName("manifests")
    @Expose
    val manifests: List<Manifest>?,
    @SerializedName("lineage")
    @Expose
    val lineage: List<Lineage>?,
    @SerializedName("context")
    @Expose
    val context: String?,
    @SerializedName("errorDetails")
    @Expose
    val errorDetails: String?,
    @SerializedName("errorMessage")
    @Expose
    val errorMessage: String?,
    @SerializedName("payload")
    @Expose
    val payload: Payload?
) : Serializable
