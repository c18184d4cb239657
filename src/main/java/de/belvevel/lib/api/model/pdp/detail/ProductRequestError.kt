package de.belvevel.lib.api.model.pdp.detail

import x5.IgnoreUnknown

/**
 * shopIdentifier defaults to null, so an error may carry no identifier.
 */
@IgnoreUnknown(ignoreUnknown = true)
data class ProductRequestError(val shopIdentifier: String? = null)
