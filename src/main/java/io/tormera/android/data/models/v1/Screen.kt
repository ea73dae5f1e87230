/*
 * Describes one node of a screen layout tree parsed from JSON, with its type, variables, data,
 * action, config and style. Nested nodes come back as further Screen objects in both children and
 * views, so the whole tree can be walked to any depth from a single root.
 */
package io.tormera.android.data.models.v1

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.tormera.android.data.models.Action
import io.tormera.android.data.models.Config
import io.tormera.android.data.models.Data
import io.tormera.android.data.models.Variable
import io.tormera.android.data.models.Variables
import java.io.Serializable

/**
 * Java serialization of a Screen succeeds at runtime only if every type it refers to is
 * serializable too.
 */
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
    @SerializedName("style")
    @Expose
    val style: Style?
) : Serializable {
    companion object {

    }
}
