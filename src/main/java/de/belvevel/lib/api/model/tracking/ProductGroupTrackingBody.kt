/*
 * Tracking body whose pageId property is serialized under the JSON name pg_id.
 */
package de.belvevel.lib.api.model.tracking

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductGroupTrackingBody(@JsonProperty("pg_id") val pageId: String) : BackendTrackingBody
