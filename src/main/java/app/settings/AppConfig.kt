/*
 * Holds mutable process-wide settings in a singleton; AppConfigAccessor reads the token and
 * variables and manages overrideId.
 */
package app.settings

import java.util.UUID

internal object AppConfig {

    val accessor = AppConfigAccessor()

    /**
     * Random, generated once per process.
     */
    val deviceId: String = UUID.randomUUID().toString()
    var baseUrl: String = "https://api.service.example"
    var token: String = ""
    var nodeUuid: String = ""
    var variables: HashMap<String, String> = HashMap()
    var overrideId: String = ""
}
