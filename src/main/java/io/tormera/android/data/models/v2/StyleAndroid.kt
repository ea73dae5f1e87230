package io.tormera.android.data.models.v2

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.tormera.android.data.models.v1.Border
import io.tormera.android.data.models.v1.Margin
import io.tormera.android.data.models.v1.Padding
import java.io.Serializable

/**
 * Android style of a node: v2 screens read margins, paddings and border as flat fields, v1 screens
 * as the nested margin, padding and border objects.
 */
@Keep
data class StyleAndroid(
    @SerializedName("margin")
    @Expose
    val margin: Margin?,
    @SerializedName("padding")
    @Expose
    val padding: Padding?,
    @SerializedName("border")
    @Expose
    val border: Border?,
    @SerializedName("marginTop")
    @Expose
    val marginTop: Int?,
    @SerializedName("marginBottom")
    @Expose
    val marginBottom: Int?,
    @SerializedName("marginLeft")
    @Expose
    val marginLeft: Int?,
    @SerializedName("marginRight")
    @Expose
    val marginRight: Int?,
    @SerializedName("paddingTop")
    @Expose
    val paddingTop: Int?,
    @SerializedName("paddingBottom")
    @Expose
    val paddingBottom: Int?,
    @SerializedName("paddingLeft")
    @Expose
    val paddingLeft: Int?,
    @SerializedName("paddingRight")
    @Expose
    val paddingRight: Int?,
    @SerializedName("borderWidth")
    @Expose
    val borderWidth: Float?,
    @SerializedName("borderColor")
    @Expose
    val borderColor: String?,
    @SerializedName("borderRadius")
    @Expose
    val borderRadius: Float?,
    @SerializedName("borderAlignment")
    @Expose
    val borderAlignment: String?,
    @SerializedName("backgroundColor")
    @Expose
    val backgroundColor: String?,
    @SerializedName("color")
    @Expose
    val color: String?,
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
