/*
 * Groups a named, captioned list of recommendations as one entry of a recommendation response.
 */
package de.belvevel.lib.api.model.recommendation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class RecommendationContainer(var caption: String, val name: String, val recommendations: List<Recommendation>)
