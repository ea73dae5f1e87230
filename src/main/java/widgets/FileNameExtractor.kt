package widgets

object FileNameExtractor : (KFile) -> String {
    /**
     * Only the file's name is returned, without its directory path.
     */
    override fun invoke(kFile: KFile): String {
        val mView = kFile.file.name
        return mView
    }
}
