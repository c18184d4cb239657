package de.belvevel.lib.api.model.pdp.detail

import x5.IgnoreUnknown

/**
 * Both fields default to null, so either may be absent.
 */
@IgnoreUnknown(ignoreUnknown = true)
data class Video(
    val type: String? = null,
    val youtubeId: String? = null
)
