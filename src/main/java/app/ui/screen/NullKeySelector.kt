/*
 * Ignores its argument and always returns null.
 */
package app.ui.screen

internal object NullKeySelector : (Any) -> Any? {
    override fun invoke(index: Any): Any? = null
}
