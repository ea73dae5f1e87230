/*
 * Carries the top, bottom, left and right padding parsed from JSON. Unlike Margin, it names its
 * sides left and right rather than start and end.
 */
package io.tormera.android.data.models.v1

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Padding(
    @SerializedName("top")
    @Expose
    val top: Int?,
    @SerializedName("bottom")
    @Expose
    val bottom: Int?,
    @SerializedName("left")
    @Expose
    val left: Int?,
    @SerializedName("right")
    @Expose
    val right: Int?
) : Serializable
