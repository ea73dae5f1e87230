/*
 * Gson model for one node of a screen description, which nests further Screen nodes under children
 * and views, so a parsed document forms a tree. Android styling is reached through platform, then
 * android, then style or action.
 */
package io.tormera.android.data.models.v2

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.tormera.android.data.models.Action
import io.tormera.android.data.models.Config
import io.tormera.android.data.models.Data
import io.tormera.android.data.models.Variable
import io.tormera.android.data.models.Variables
import java.io.Serializable

@Keep
data class Screen(
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("variable")
    @Expose
    val variable: Variable?,
    @SerializedName("variables")
    @Expose
    val variables: List<Variables>?,
    @SerializedName("data")
    @Expose
    val data: Data?,
    @SerializedName("action")
    @Expose
    val action: Action?,
    @SerializedName("children")
    @Expose
    val children: List<Screen>?,
    @SerializedName("views")
    @Expose
    val views: List<Screen>?,
    @SerializedName("config")
    @Expose
    val config: Config?,
    @SerializedName("platform")
    @Expose
    val platform: PlatformStyle?
) : Serializable {
    /**
     * The empty companion lets extension functions be declared on Screen.Companion.
     */
    companion object
}
