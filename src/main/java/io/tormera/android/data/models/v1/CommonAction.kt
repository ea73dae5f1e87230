package io.tormera.android.data.models.v1

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Style shared by all platforms for a disabled control.
 */
@Keep
data class CommonAction(
    @SerializedName("onDisable")
    @Expose
    val onDisable: CommonStyle?
) : Serializable
