/*
 * Lists the outcomes handleAction passes to its onNavigate callback.
 */
package app.settings

enum class NavigationEvent(payloadType: String.Companion? = null) {
    OPEN_BROWSER,
    PICK_FILE,
    NEXT_PAGE,
    NEXT_PAGE_ALERT,
    GO_BACK,
    CALL_BACK(String),
    CLOSE,
    ZENDESK
}
