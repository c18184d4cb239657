package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The site's savings programme; its name is shown in the cart and on product pages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Ixnobex(val name: String?)
