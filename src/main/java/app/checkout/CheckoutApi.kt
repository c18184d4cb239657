package app.checkout

import app.network.ApiResponse
import app.network.GetRequest

interface CheckoutApi {

    /**
     * Returns the checkout session id as a plain string inside ApiResponse.
     */
    @GetRequest("checkout/api/shop-api/v1/sid")
    suspend fun fetchSessionId(): ApiResponse<String>
}
