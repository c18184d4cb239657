package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

/**
 * Private constructor properties are still serialized, but no code outside this class can read
 * them.
 */
@Serializable
data class StaticConfig(
    private val paths: Paths,
) {
    @Serializable
    data class Paths(
        private val home: String,
        private val search: String,
        private val vetSearch: VetSearch,
    ) {
        /**
         * Unlike home and search, these values are public.
         */
        @Serializable
        data class VetSearch(
            val home: String,
            val faq: String,
            val help: String,
            val terms: String,
        )
    }
}
