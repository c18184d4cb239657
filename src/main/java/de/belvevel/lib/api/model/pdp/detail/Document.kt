package de.belvevel.lib.api.model.pdp.detail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A product document (e.g. a safety data sheet): its title and where to open it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Document(val name: String?, val url: String?)
