package de.belvevel.lib.api.model.personalisation

import R4.p_2
import R4.w_2

/**
 * Both fields are non-null without defaults; l3categories may still be empty.
 */
@p_2(ignoreUnknown = true)
data class PersonalisedCategoriesResponse(
    @w_2("l2_category") val l2Category: PersonalisedCategory,
    @w_2("l3_categories") val l3categories: List<PersonalisedCategory>
)
