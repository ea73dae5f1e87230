package app.flow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import io.tormera.android.data.models.UploadFile
import io.tormera.android.data.models.Zendesk
import widgets.UploadStatus

/**
 * Shared upload state, kept outside the view model.
 */
object UploadState {
  /**
   * Each value is a state holder wrapped in another MutableState, and the getters return the inner
   * object. Callers change that inner object in place, so they all share the same map, list or
   * state.
   */
  private val uploadedFiles: MutableState<SnapshotStateMap<String, UploadFile>> =
      mutableStateOf(mutableStateMapOf())
  private val uploading: MutableState<MutableState<Boolean>> = mutableStateOf(mutableStateOf(false))
  private val progress: MutableState<MutableState<Float>> = mutableStateOf(mutableStateOf(0f))
  private val selectedFiles: MutableState<SnapshotStateList<Any>> = mutableStateOf(mutableStateListOf())
  private val progressByFile: MutableState<SnapshotStateMap<Any, Any>> = mutableStateOf(mutableStateMapOf())
  private val status: MutableState<MutableState<UploadStatus>> = mutableStateOf(mutableStateOf(UploadStatus.INIT))
  /**
   * Plain property, not snapshot state, so changes do not trigger recomposition.
   */
  var zendesk: Zendesk? = null

  /**
   * Keyed by variableKey, and uploadFiles writes only the first file's key.
   */
  fun getUploadedFiles(): SnapshotStateMap<String, UploadFile> {
    return uploadedFiles.value
  }

  fun getUploading(): MutableState<Boolean> {
    return uploading.value
  }

  fun getProgress(): MutableState<Float> {
    return progress.value
  }

  fun getProgressByFile(): SnapshotStateMap<Any, Any> {
    return progressByFile.value
  }

  fun getStatus(): MutableState<UploadStatus> {
    return status.value
  }

  fun getSelectedFiles(): SnapshotStateList<Any> {
    return selectedFiles.value
  }
}
