package de.belvevel.lib.presentation.contentful

import com.contentful.java.cda.CDAClient

object ClientProvider {
    private val LOCK = Object()

    private const val environment = "master"

    /**
     * The CMS address, taken from the app's configuration (the content service's base URL or the
     * environment picker's custom URL). There is no built-in address: until it is set, getClient()
     * throws.
     */
    @Volatile
    var endpoint: String? = null

    /**
     * Reading this before getClient() has run throws.
     */
    lateinit var instance: CDAClient

    private var instanceEndpoint: String? = null

    @JvmStatic
    fun getClient(): CDAClient {
        // The lock makes concurrent first calls build a single client, and every call returns that
        // same instance (a new one only once the configured address has changed).
        synchronized(LOCK) {
            val url = checkNotNull(endpoint) { "No CMS address configured" }
            if (!this::instance.isInitialized || instanceEndpoint != url) {
                instance = CDAClient.builder()
                        .setEnvironment(environment)
                        .setEndpoint(url)
                        .setSpace("YOUR_CONTENTFUL_SPACE_ID")
                        .setToken("YOUR_CONTENTFUL_ACCESS_TOKEN")
                        .build()
                instanceEndpoint = url
            }
            return instance
        }
    }

}
