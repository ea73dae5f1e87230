package io.tormera.android.data.models.v1

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Android style of a v1 node; margin, padding and border are nested objects.
 */
@Keep
data class AndroidStyle(
    @SerializedName("margin")
    @Expose
    val margin: Margin?,
    @SerializedName("padding")
    @Expose
    val padding: Padding?,
    @SerializedName("border")
    @Expose
    val border: Border?,
    @SerializedName("width")
    @Expose
    val width: Float?,
    @SerializedName("height")
    @Expose
    val height: Float?,
    @SerializedName("maxWidth")
    @Expose
    val maxWidth: Boolean?,
    @SerializedName("maxHeight")
    @Expose
    val maxHeight: Boolean?,
    @SerializedName("textSize")
    @Expose
    val textSize: Int?,
    @SerializedName("fontFamily")
    @Expose
    val fontFamily: String?,
    @SerializedName("fontWeight")
    @Expose
    val fontWeight: String?,
    @SerializedName("textAlign")
    @Expose
    val textAlign: String?,
    @SerializedName("maxLines")
    @Expose
    val maxLines: Int?,
    @SerializedName("overflow")
    @Expose
    val overflow: String?,
    @SerializedName("textPosition")
    @Expose
    val textPosition: String?,
    @SerializedName("iconName")
    @Expose
    val iconName: String?,
    @SerializedName("tint")
    @Expose
    val tint: String?,
    @SerializedName("contentScale")
    @Expose
    val contentScale: String?,
    @SerializedName("ratingStarSize")
    @Expose
    val ratingStarSize: Int?,
    @SerializedName("enabled")
    @Expose
    val enabled: Boolean?,
    @SerializedName("readOnly")
    @Expose
    val readOnly: Boolean?,
    @SerializedName("singleLine")
    @Expose
    val singleLine: Boolean?,
    @SerializedName("isError")
    @Expose
    val isError: Boolean?,
    @SerializedName("autoCorrect")
    @Expose
    val autoCorrect: Boolean?,
    @SerializedName("capitalization")
    @Expose
    val capitalization: String?,
    @SerializedName("keyboardType")
    @Expose
    val keyboardType: String?,
    @SerializedName("imeAction")
    @Expose
    val imeAction: String?,
    @SerializedName("alignment")
    @Expose
    val alignment: String?,
    @SerializedName("contentAlignment")
    @Expose
    val contentAlignment: String?,
    @SerializedName("horizontalAlignment")
    @Expose
    val horizontalAlignment: String?,
    @SerializedName("verticalAlignment")
    @Expose
    val verticalAlignment: String?,
    @SerializedName("horizontalArrangement")
    @Expose
    val horizontalArrangement: String?,
    @SerializedName("verticalArrangement")
    @Expose
    val verticalArrangement: String?,
    @SerializedName("containerType")
    @Expose
    val containerType: String?,
    @SerializedName("elevation")
    @Expose
    val elevation: Float?,
    @SerializedName("cornerShape")
    @Expose
    val cornerShape: Float?
) : Serializable
