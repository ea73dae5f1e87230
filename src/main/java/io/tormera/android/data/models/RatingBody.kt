/*
 * Request body of a rating call: the node being rated and the star the user released. Both are
 * nullable.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RatingBody(
    @SerializedName("nodeUuid")
    @Expose
    val nodeUuid: String?,
    @SerializedName("rating")
    @Expose
    val rating: Int?
) : Serializable
