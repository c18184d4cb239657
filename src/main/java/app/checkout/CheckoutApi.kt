/*
 * Retrofit endpoint that fetches the checkout session id as a string.
 */
package app.checkout

import retrofit2.Response
import retrofit2.http.GET

interface CheckoutApi {

    @GET("checkout/api/shop-api/v1/sid")
    suspend fun fetchSessionId(): Response<String>
}
