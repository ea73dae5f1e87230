/*
 * Exposes the name of a KFile's underlying file as a function object.
 */
package widgets

object FileNameExtractor : (KFile) -> String {
    override fun invoke(kFile: KFile): String {
        return kFile.file.name
    }
}
