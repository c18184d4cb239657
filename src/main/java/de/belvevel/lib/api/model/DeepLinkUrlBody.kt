package de.belvevel.lib.api.model

/**
 * Request body of the deep-link registration: the opened URL.
 */
data class DeepLinkUrlBody(val url: String?)
