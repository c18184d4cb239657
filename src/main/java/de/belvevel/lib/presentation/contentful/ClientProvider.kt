package de.belvevel.lib.presentation.contentful

import com.contentful.java.cda.CDAClient
import ok.InstanceAccessor

object ClientProvider {
    private val LOCK = Object()

    private const val environment = "master"

    /**
     * Reading this before getClient() has run throws.
     */
    lateinit var instance: CDAClient

    @InstanceAccessor
    @JvmStatic
    fun getClient(): CDAClient {
        // The lock makes concurrent first calls build a single client, and every call returns that
        // same instance.
        synchronized(LOCK) {
            if (!this::instance.isInitialized) {
                instance = CDAClient.builder()
                        .setEnvironment(environment)
                        .setSpace("YOUR_CONTENTFUL_SPACE_ID")
                        .setToken("YOUR_CONTENTFUL_ACCESS_TOKEN")
                        .build()
            }
            return instance
        }
    }

}
