/*
 * Carries the top, bottom, start and end margins, parsed from JSON as whole numbers.
 */
package io.tormera.android.data.models.v1

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep holds the class through code shrinking, because Gson fills these fields by reflection.
 */
@Keep
data class Margin(
    @SerializedName("top")
    @Expose
    val top: Int?,
    @SerializedName("bottom")
    @Expose
    val bottom: Int?,
    @SerializedName("start")
    @Expose
    val start: Int?,
    @SerializedName("end")
    @Expose
    val end: Int?
) : Serializable
