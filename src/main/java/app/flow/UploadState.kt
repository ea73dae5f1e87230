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
 * Shared upload state, kept outside the view model.
 */
object UploadState {
  /**
   * Each value is a state holder wrapped in another MutableState, and the properties return the inner
   * object. Callers change that inner object in place, so they all share the same map, list or
   * state.
   */
  private val uploadedFilesHolder: MutableState<SnapshotStateMap<String?, Any?>> =
      mutableStateOf(mutableStateMapOf())
  private val uploadingHolder: MutableState<MutableState<Boolean>> = mutableStateOf(mutableStateOf(false))
  private val progressHolder: MutableState<MutableState<Float>> = mutableStateOf(mutableStateOf(0f))
  private val selectedFilesHolder: MutableState<SnapshotStateList<Variables>> = mutableStateOf(mutableStateListOf())
  private val progressByFileHolder: MutableState<SnapshotStateMap<Any, Any>> = mutableStateOf(mutableStateMapOf())
  private val statusHolder: MutableState<MutableState<UploadStatus>> = mutableStateOf(mutableStateOf(UploadStatus.INIT))
  /**
   * Plain property, not snapshot state, so changes do not trigger recomposition.
   */
  var zendesk: Zendesk? = null

  /**
   * Keyed by variableKey, and uploadFiles writes only the first file's key.
   */
  val uploadedFiles: SnapshotStateMap<String?, Any?>
    get() = uploadedFilesHolder.value

  val uploading: MutableState<Boolean>
    get() = uploadingHolder.value

  val progress: MutableState<Float>
    get() = progressHolder.value

  val progressByFile: SnapshotStateMap<Any, Any>
    get() = progressByFileHolder.value

  val status: MutableState<UploadStatus>
    get() = statusHolder.value

  val selectedFiles: SnapshotStateList<Variables>
    get() = selectedFilesHolder.value
}
