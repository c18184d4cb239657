/*
 * Optional social network entries mapped by Jackson; each defaults to null when the JSON omits it.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Social(
        var instagram: String? = null,
        var facebook: String? = null,
        var twitter: String? = null,
        var youtube: String? = null
)
