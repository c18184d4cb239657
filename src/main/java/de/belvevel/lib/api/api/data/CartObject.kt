/*
 * Groups a cart request body with a nullable sid, a numeric site id and an ApiCallback.
 */
package de.belvevel.lib.api.api.data

import apicall.ApiCallback

import de.belvevel.lib.api.api.params.CartApiBody

class CartObject(
    val sid: String?,
    val data: CartApiBody,
    val cartApiResponse: ApiCallback,
    val siteId: Int
)
