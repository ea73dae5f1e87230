package widgets

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import io.tormera.android.data.models.v1.Screen
import java.io.File

/**
 * Picker callback that copies each chosen content URI into the cache directory and reports the
 * copies. An empty list does nothing: no callback and no name update.
 */
class UploadFilesLambda(
    val onUploaded: (List<KFile>) -> Unit,
    val context: Context,
    val screen: Screen,
    val fileNames: MutableState<String>
) : (List<Uri>) -> Unit {
    override fun invoke(uris: List<Uri>) {
        if (uris.isNotEmpty()) {
            val kFiles = uris.map { uri ->
                val variableKey = screen.variable?.key ?: "uploadFiles"
                // Create a file in the cache directory to hold the content; only the last name part is used
                val file = File(context.cacheDir, File(uri.lastPathSegment ?: "file").name)
                // createNewFile leaves an existing file in place, so a second pick with the same
                // last path segment overwrites the earlier copy.
                file.createNewFile()

                // Get the InputStream from the ContentResolver
                val inputStream = context.contentResolver.openInputStream(uri)
                val bytes = inputStream?.use { it.readBytes() }

                // Write the content to the cache file
                val outputStream = file.outputStream()
                // A null stream from the resolver makes this throw, which aborts the whole batch
                // before onUploaded runs.
                outputStream.use {
                    outputStream.write(bytes!!)
                    outputStream.flush()
                }

                // Pair the file with its MIME type and the variable key
                KFile(context.contentResolver.getType(uri) ?: "image/jpeg", file, variableKey)
            }

            // Names are updated before the callback so the displayed text matches the files handed
            // on.
            fileNames.value = kFiles.joinToString(transform = FileNameExtractor)
            // Hand the written files to the callback
            onUploaded(kFiles)
        }
    }
}
