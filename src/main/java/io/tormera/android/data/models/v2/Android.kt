/*
 * Gson model pairing an optional StyleAndroid with an optional ActionAndroid, read from the JSON
 * keys style and action.
 */
package io.tormera.android.data.models.v2

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Android(
    @SerializedName("style")
    @Expose
    val style: StyleAndroid?,
    @SerializedName("action")
    @Expose
    val action: ActionAndroid?
) : Serializable
