/*
 * Copies user-picked content URIs into the app cache and wraps each one as a KFile tagged with the
 * screen's variable key. It then writes the comma-joined file names into the given state and
 * passes the list to onFilesSelected. cacheFileFor picks each copy's name so that it stays
 * directly inside the cache directory.
 */
package app.ui.widgets

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import io.tormera.android.data.models.v2.Screen
import widgets.KFile
import java.io.File
import java.io.FileOutputStream

class UploadFilesHandler(
    private val onFilesSelected: (List<KFile>) -> Unit,
    private val context: Context,
    private val screen: Screen,
    private val state: MutableState<String>,
) : (List<Uri>) -> Unit {
    override fun invoke(uris: List<Uri>) {
        // An empty selection leaves the state unchanged and fires no callback.
        if (uris.isEmpty()) return
        val kFiles = uris.map { uri ->
            val variable = screen.variable?.key ?: "uploadFiles"


            val cacheFile = cacheFileFor(uri)
            cacheFile.createNewFile()
            val inputStream = context.contentResolver.openInputStream(uri)
            val byteArray = inputStream?.use { it.readBytes() }
            val outputStream = FileOutputStream(cacheFile)
            outputStream.use {
                outputStream.write(byteArray!!)
                outputStream.flush()
            }


            // When the resolver reports no MIME type, the file is labeled image/jpeg.
            val type = context.contentResolver.getType(uri) ?: "image/jpeg"

            KFile(
                file = cacheFile,
                type = type,
                variableKey = variable
            )
        }
        // For example, two picks named a.jpg and b.pdf set the state to "a.jpg, b.pdf".
        state.value = kFiles.joinToString(", ", transform = FileNameSelector)
        onFilesSelected(kFiles)
    }

    private fun cacheFileFor(uri: Uri): File {
        val baseDir = context.cacheDir
        // File.name keeps only the last part, so a segment like docs/a.pdf becomes a.pdf.
        val name = File(uri.lastPathSegment ?: "file").name
        val candidate = File(baseDir, if (name.isEmpty() || name == "." || name == "..") "file" else name)
        // Compares canonical paths, so any name that would resolve outside the cache directory is
        // replaced by the plain name "file".
        return if (candidate.canonicalFile.parentFile == baseDir.canonicalFile) candidate
        else File(baseDir, "file")
    }

}
