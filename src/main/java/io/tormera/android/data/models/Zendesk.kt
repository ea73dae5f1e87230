/*
 * Zendesk settings from a node's context: the Android channel key, an auth token and its id, and
 * the user's email, name and id. Property names match the JSON keys exactly, including the
 * snake_case ones.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Zendesk(
    @SerializedName("channel_key_android")
    @Expose
    val channel_key_android: String?,
    @SerializedName("auth_token")
    @Expose
    val auth_token: String?,
    @SerializedName("auth_token_id")
    @Expose
    val auth_token_id: String?,
    @SerializedName("email")
    @Expose
    val email: String?,
    @SerializedName("name")
    @Expose
    val name: String?,
    @SerializedName("userId")
    @Expose
    val userId: String?
) : Serializable
