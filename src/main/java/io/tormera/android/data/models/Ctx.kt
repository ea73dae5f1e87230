/*
 * Parsed form of a node's context. zendesk is null when that key is absent.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Ctx(
    @SerializedName("zendesk")
    @Expose
    val zendesk: Zendesk?
) : Serializable
