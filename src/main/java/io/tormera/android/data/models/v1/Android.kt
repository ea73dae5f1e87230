package io.tormera.android.data.models.v1

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.tormera.android.data.models.v2.StyleAndroid
import java.io.Serializable

/**
 * Android-only style of a v1 node.
 */
@Keep
data class Android(
    @SerializedName("style")
    @Expose
    val style: StyleAndroid?
) : Serializable
