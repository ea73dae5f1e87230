/*
 * Wraps the style block found under the JSON key android; the field stays null when that key is
 * absent.
 */
package io.tormera.android.data.models.v1

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PlatformStyle(
    @SerializedName("android")
    @Expose
    val android: Android?
) : Serializable
