package de.belvevel.lib.api.model.contentful

import x5.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class LeftSlide constructor(val image: String, val imageAltText: String, val targetLink:String)
