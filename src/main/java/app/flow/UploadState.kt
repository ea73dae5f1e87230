package app.flow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import io.tormera.android.data.models.Variables
import io.tormera.android.data.models.Zendesk
import widgets.UploadStatus

/**
 * Shared flow state (entered values, screen variables, feedback, upload progress), kept outside
 * the view model.
 */
object UploadState {
  /**
   * Each value is a state holder wrapped in another MutableState, and the properties return the inner
   * object. Callers change that inner object in place, so they all share the same map, list or
   * state.
   */
  private val enteredValuesHolder: MutableState<SnapshotStateMap<String?, Any?>> =
      mutableStateOf(mutableStateMapOf())
  private val alertShownHolder: MutableState<MutableState<Boolean>> = mutableStateOf(mutableStateOf(false))
  private val progressHolder: MutableState<MutableState<Float>> = mutableStateOf(mutableStateOf(0f))
  private val screenVariablesHolder: MutableState<SnapshotStateList<Variables>> = mutableStateOf(mutableStateListOf())
  private val feedbackHolder: MutableState<SnapshotStateMap<Any, Any>> = mutableStateOf(mutableStateMapOf())
  private val statusHolder: MutableState<MutableState<UploadStatus>> = mutableStateOf(mutableStateOf(UploadStatus.INIT))
  /**
   * Plain property, not snapshot state, so changes do not trigger recomposition.
   */
  var zendesk: Zendesk? = null

  /**
   * Keyed by variableKey, and uploadFiles writes only the first file's key.
   */
  val enteredValues: SnapshotStateMap<String?, Any?>
    get() = enteredValuesHolder.value

  val alertShown: MutableState<Boolean>
    get() = alertShownHolder.value

  val progress: MutableState<Float>
    get() = progressHolder.value

  val feedback: SnapshotStateMap<Any, Any>
    get() = feedbackHolder.value

  val status: MutableState<UploadStatus>
    get() = statusHolder.value

  val screenVariables: SnapshotStateList<Variables>
    get() = screenVariablesHolder.value
}
