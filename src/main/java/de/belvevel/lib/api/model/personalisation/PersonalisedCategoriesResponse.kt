/*
 * Jackson response that pairs one l2 category with its list of l3 categories, read from snake_case
 * keys; unknown keys are ignored.
 */
package de.belvevel.lib.api.model.personalisation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PersonalisedCategoriesResponse(
    @JsonProperty("l2_category") val l2Category: PersonalisedCategory,
    @JsonProperty("l3_categories") val l3categories: List<PersonalisedCategory>
)
