/*
 * Pairs a required pet type with product and category lists that may be null, decoded by
 * kotlinx.serialization.
 */
package de.belvevel.lib.api.model.personalisation

import de.belvevel.lib.api.model.recommendation.Recommendation
import kotlinx.serialization.Serializable

@Serializable
data class PersonalisedSpecialOffersResponse(
    val petType: String,
    val products: List<Recommendation>?,
    val categories: List<PersonalisedSpecialOffersCategory>?
)
