package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What each execute or goback request sends: the flow token, the host's variables, the effective
 * device id, the current node and the values entered on it.
 */
@Keep
data class BodyParams(
    @SerializedName("token")
    @Expose
    val token: String?,
    @SerializedName("variables")
    @Expose
    val variables: Map<String, String>?,
    @SerializedName("deviceId")
    @Expose
    val deviceId: String?,
    @SerializedName("nodeUuid")
    @Expose
    val nodeUuid: String?,
    @SerializedName("values")
    @Expose
    val values: Map<String?, Any?>?
) : Serializable
