/*
 * One manifest of a node, labelled by a type such as COMMON, with its body as a still unparsed
 * JSON string.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Manifest(
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("json")
    @Expose
    val json: String?
) : Serializable
