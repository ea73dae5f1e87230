/*
 * Carries a style's colour, background colour and opacity as they are parsed from JSON.
 */
package io.tormera.android.data.models.v1

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so a key missing from the JSON leaves its field null.
 */
@Keep
data class CommonStyle(
    @SerializedName("color")
    @Expose
    val color: String?,
    @SerializedName("backgroundColor")
    @Expose
    val backgroundColor: String?,
    @SerializedName("opacity")
    @Expose
    val opacity: Double?
) : Serializable
