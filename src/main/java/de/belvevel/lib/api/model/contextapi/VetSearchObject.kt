/*
 * Four required string entries (home, faq, help, terms) read from JSON; unknown keys are ignored.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class VetSearchObject(
        val home: String,
        val faq: String,
        val help: String,
        val terms: String)
