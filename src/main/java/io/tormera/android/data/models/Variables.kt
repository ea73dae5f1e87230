package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A screen variable; defaultValue is replaced when a callback activity returns a value for it.
 */
@Keep
data class Variables(
    @SerializedName("name")
    @Expose
    val name: String?,
    @SerializedName("defaultValue")
    @Expose
    var defaultValue: String?,
    @SerializedName("required")
    @Expose
    val required: Boolean?
) : Serializable
