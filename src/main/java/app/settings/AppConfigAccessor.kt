package app.settings

class AppConfigAccessor {

    val token: String
        get() = AppConfig.token

    /**
     * Returns the live map held by AppConfig, not a copy, so writes through it change the shared
     * settings.
     */
    val variables: HashMap<String, String>
        get() = AppConfig.variables

    // Falls back to the generated device id while no override is set.
    fun getEffectiveId(): String =
        AppConfig.overrideId.ifEmpty { AppConfig.deviceId }

    fun setOverrideId(value: String) {
        // An empty string clears the override and makes getEffectiveId fall back to deviceId.
        AppConfig.overrideId = value
    }
}
