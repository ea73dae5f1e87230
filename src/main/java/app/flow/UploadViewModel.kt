package app.flow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.FetchApiProvider
import app.network.ProgressListener
import app.remote.ApiResult
import app.remote.CompletedResult
import app.remote.ContentErrorResult
import app.remote.FailureResult
import app.remote.FetchRepository
import com.rollbar.android.Rollbar
import io.tormera.android.data.models.UploadFile
import io.tormera.android.data.models.v2.Screen
import io.tormera.android.data.network.ProgressRequestBody
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import java.util.concurrent.ConcurrentLinkedQueue
import widgets.KFile
import widgets.UploadStatus

/**
 * Holds the screen data and drives uploads; upload progress and results live in the shared
 * UploadState object, so they outlive this view model.
 */
class UploadViewModel : ViewModel {
  var repository: FetchRepository?
  val screen: MutableState<Screen?> = mutableStateOf(null)
  val alertScreen: MutableState<Screen?> = mutableStateOf(null)
  val screenV1: MutableState<io.tormera.android.data.models.v1.Screen?> = mutableStateOf(null)
  val alertScreenV1: MutableState<io.tormera.android.data.models.v1.Screen?> = mutableStateOf(null)
  val result: MutableState<String?> = mutableStateOf(null)
  val error: MutableState<Boolean?> = mutableStateOf(null)
  val loading: MutableState<Boolean?> = mutableStateOf(null)

  /**
   * A null repository gets a default one built from FetchApiProvider. The constructor starts
   * refresh() right away, so loading is true before the first composition.
   */
  @JvmOverloads constructor(repository: FetchRepository? = null) : super() {
    if (repository == null) {
      this.repository = FetchRepository(FetchApiProvider.createFetchApi())
    } else {
      this.repository = repository
    }
    refresh()
  }

  val currentScreen: Screen?
    get() = screen.value

  public fun refresh(force: Boolean = false) {
    loading.value = true
    val load = viewModelScope.launch { refreshScreen(this@UploadViewModel, force) }

    // The clears run right after launch, before the coroutine resumes, so earlier uploads and
    // selections are dropped whatever the refresh returns. An answer that came before launch
    // returned has already replaced them and set the result.
    if (load.isCompleted) return
    UploadState.enteredValues.clear()
    result.value = null
    UploadState.screenVariables.clear()
  }

  fun reset() {
    loading.value = true
    val load = viewModelScope.launch { resetScreen(this@UploadViewModel) }

    if (load.isCompleted) return
    UploadState.enteredValues.clear()
    result.value = null
    UploadState.screenVariables.clear()
  }

  fun rate(rating: Int) {
    loading.value = true
    viewModelScope.launch { submitRating(rating, this@UploadViewModel) }
  }

  fun uploadFiles(files: List<KFile>) {
    try {
      // A concurrent queue is used because results are collected inside a coroutine and read after
      // the loop.
      val listResults: ConcurrentLinkedQueue<ApiResult?> = ConcurrentLinkedQueue()
      viewModelScope.launch {
        UploadState.status.value = UploadStatus.PROGRESS

        // Files are uploaded one after another, and progress goes back to 0 for each file. A file
        // that throws adds a failure, so the status below becomes ERROR.
        files.forEach {
          try {
            UploadState.progress.value = 0f

            val listener =
                ProgressListener { percentage ->
                  UploadState.progress.value = (percentage.toFloat() / 100)
                }

            val fileRequestBody =
                ProgressRequestBody(it.file, listener, it.type.toMediaTypeOrNull())
            val filePart =
                MultipartBody.Part.createFormData("file", it.file.name, fileRequestBody)
            // With a null repository, null is added, which matches no result type.
            listResults.add(repository?.uploadPhoto(file = filePart))
          } catch (e: Exception) {
            Rollbar.instance().warning(e)
            listResults.add(FailureResult(e))
          }
        }
        try {
          val completed = listResults.filterIsInstance<CompletedResult>()
          val contentErrors = listResults.filterIsInstance<ContentErrorResult>()
          val failures = listResults.filterIsInstance<FailureResult>()

          // DONE is set only when every queued entry completed. A null entry, or an empty list,
          // leaves the status at PROGRESS.
          if (contentErrors.isEmpty() && failures.isEmpty()) {
            if (completed.count() == listResults.count()) {
              // A missing payload URL becomes an empty string, so the URL list keeps one entry per
              // completed upload.
              val urls = completed.map { it.body.payload?.url ?: "" }
              val uploadFile = UploadFile("UPLOAD_FILES", urls)
              // All uploaded URLs are stored under the first file's variable key
              UploadState.enteredValues[files.first().variableKey] = uploadFile
              UploadState.status.value = UploadStatus.DONE
            }
          } else {
            UploadState.status.value = UploadStatus.ERROR
          }
        } catch (e: Exception) {
          Rollbar.instance().warning(e)
        }
      }
    } catch (e: Exception) {
      Rollbar.instance().warning(e)
    }
  }
}
