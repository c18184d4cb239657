package de.belvevel.lib.api.model.deliverystate

import R4.p_2
import R4.w_2

/**
 * Both image strings are required, though Parcel allows the whole picture to be null.
 */
@p_2(ignoreUnknown = true)
data class ProductPicture(
        @w_2("detail") val detail: String,
        @w_2("thumbnail") val thumbnail: String
)
