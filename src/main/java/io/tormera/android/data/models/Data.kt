/*
 * Content fields of a node element: title, value, text, placeholder and its color, URL, disabled
 * flag and the Entity options of a dropdown. Each field is nullable because Gson leaves any key
 * the server omits as null.
 */
package io.tormera.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Data(
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("value")
    @Expose
    val value: String?,
    @SerializedName("text")
    @Expose
    val text: String?,
    @SerializedName("placeholder")
    @Expose
    val placeholder: String?,
    @SerializedName("placeholderColor")
    @Expose
    val placeholderColor: String?,
    @SerializedName("url")
    @Expose
    val url: String?,
    @SerializedName("isDisabled")
    @Expose
    val isDisabled: Boolean?,
    @SerializedName("dropDownValues")
    @Expose
    val dropDownValues: List<Entity>?
) : Serializable
