package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

@Serializable
class StaticConfig {
    @Serializable
    data class ApiUrls( private val magazine: Magazine?) {
        @Serializable
        data class OrderQuery(val baseUrl: String)

        @Serializable
        data class MyPetProfile(val baseUrl: String)

        /**
         * serviceUrl joins baseUrl and path with no separator added, so one of them must carry the
         * slash.
         */
        @Serializable
        data class Magazine(val baseUrl: String, val path: String) {
            // Full service address; optional in serialized form and kept out of equals/copy.
            val serviceUrl: String = "$baseUrl$path"
        }
    }
}
