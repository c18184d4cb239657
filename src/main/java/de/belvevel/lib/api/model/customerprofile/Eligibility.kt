package de.belvevel.lib.api.model.customerprofile

import R4.JsonClass

/**
 * Unlike the response fields, box and tierId are non-nullable, so an instance always carries both.
 */
@JsonClass(ignoreUnknown = true)
data class Eligibility(val box: String, val tierId: Int)
