/*
 * Optional targets an action can carry: a URL, phone number, email address, value, key and view.
 * Gson leaves any field the server omits as null, so every reader must handle null.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ActionData(
    @SerializedName("url")
    @Expose
    val url: String?,
    @SerializedName("phoneNum")
    @Expose
    val phoneNum: String?,
    @SerializedName("value")
    @Expose
    val value: String?,
    @SerializedName("email")
    @Expose
    val email: String?,
    @SerializedName("key")
    @Expose
    val key: String?,
    @SerializedName("view")
    @Expose
    val view: String?
) : Serializable
