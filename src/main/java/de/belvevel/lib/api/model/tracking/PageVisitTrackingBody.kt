/*
 * Tracking body that holds only the page type, serialized as page_type.
 */
package de.belvevel.lib.api.model.tracking

import com.fasterxml.jackson.annotation.JsonProperty

data class PageVisitTrackingBody(
    @JsonProperty("page_type")
    val pageType: LetoTrackingPageType
) : BackendTrackingBody
