package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One dropdown option: value is stored, title is shown.
 */
@Keep
data class Entity(
    @SerializedName("value")
    @Expose
    val value: String?,
    @SerializedName("title")
    @Expose
    val title: String?
) : Serializable
