/*
 * Deserializes a JSON array of recommendation containers into a list.
 */
package de.belvevel.lib.api.model.recommendation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class RecommendationResponse : ArrayList<RecommendationContainer>()
