/*
 * Gson model for the Android action block, holding one optional StyleAndroid read from the JSON
 * key onDisable.
 */
package io.tormera.android.data.models.v2

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ActionAndroid(
    @SerializedName("onDisable")
    @Expose
    val onDisable: StyleAndroid?
) : Serializable
