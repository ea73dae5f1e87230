/*
 * Groups a node's common style, common action and platform style, as referenced by Screen.style;
 * each field is null when its JSON key is missing.
 */
package io.tormera.android.data.models.v1

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Style(
    @SerializedName("commonStyle")
    @Expose
    val commonStyle: CommonStyle?,
    @SerializedName("commonAction")
    @Expose
    val commonAction: CommonAction?,
    @SerializedName("platformStyle")
    @Expose
    val platformStyle: PlatformStyle?
) : Serializable
