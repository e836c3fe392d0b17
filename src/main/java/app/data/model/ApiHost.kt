package app.data.model

/**
 * Points the app's API hosts at another server on this machine (the backend stand-in in
 * stubs/server) when the system property "level.api.base" is set, e.g.
 * -Dlevel.api.base=http://127.0.0.1:8080/ . The host and path are kept, so
 * "https://core-v5.service.example/app/" becomes "http://127.0.0.1:8080/core-v5.service.example/app/".
 * Without the property every URL stays the default written in the code.
 */
object ApiHost {
    const val PROPERTY = "level.api.base"

    @JvmStatic
    fun url(defaultUrl: String): String {
        // A blank property counts as unset, so a property set to nothing keeps the default URL.
        val base = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: return defaultUrl
        // Trailing slashes on base collapse to one joining slash. A default without "://" is
        // appended whole.
        return base.trimEnd('/') + "/" + defaultUrl.substringAfter("://")
    }
}
