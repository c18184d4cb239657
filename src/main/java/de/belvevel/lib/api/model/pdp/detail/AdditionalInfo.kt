/*
 * Jackson-mapped holder for one optional link string, null when the JSON omits it.
 */
package de.belvevel.lib.api.model.pdp.detail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AdditionalInfo(
  val link: String? = null
)
