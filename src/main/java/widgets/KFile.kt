/*
 * Bundles a File with its type string and associated variable key.
 */
package widgets

import java.io.File

data class KFile(
    val type: String,
    val file: File,
    val variableKey: String
)
