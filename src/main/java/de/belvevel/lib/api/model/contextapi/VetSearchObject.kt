package de.belvevel.lib.api.model.contextapi

import x5.JsonIgnoreUnknown

/**
 * All four fields are non-null with no defaults, so each must be supplied.
 */
@JsonIgnoreUnknown(ignoreUnknown = true)
data class VetSearchObject(
        val home: String,
        val faq: String,
        val help: String,
        val terms: String)
