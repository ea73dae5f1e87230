package app.settings

import java.util.UUID

internal object AppConfig {

    val accessor = AppConfigAccessor()

    /**
     * Generated once per process, so it changes on every app start.
     */
    val deviceId: String = UUID.randomUUID().toString()
    var baseUrl: String = "https://api.service.example"
    var token: String = ""
    var locale: String = ""
    var variables: HashMap<Any, Any> = HashMap()
    var overrideId: String = ""
}
