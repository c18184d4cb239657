/*
 * Holds a product video's optional type and YouTube ID, both null unless given.
 */
package de.belvevel.lib.api.model.pdp.detail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Video(
    val type: String? = null,
    val youtubeId: String? = null
)
