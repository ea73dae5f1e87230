/*
 * Gson wrapper whose android key holds the Android model; a missing key leaves android null.
 */
package io.tormera.android.data.models.v2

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
