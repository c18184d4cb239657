/*
 * Describes one failed product request by an optional shop identifier; any other JSON fields are
 * ignored.
 */
package de.belvevel.lib.api.model.pdp.detail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductRequestError(val shopIdentifier: String? = null)
