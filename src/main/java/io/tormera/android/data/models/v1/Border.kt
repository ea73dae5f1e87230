package io.tormera.android.data.models.v1

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An empty alignment draws a plain border; any other draws only the named side.
 */
@Keep
data class Border(
    @SerializedName("width")
    @Expose
    val width: Float?,
    @SerializedName("color")
    @Expose
    val color: String?,
    @SerializedName("radius")
    @Expose
    val radius: Float?,
    @SerializedName("alignment")
    @Expose
    val alignment: String?
) : Serializable
