/*
 * Declares a Retrofit GET that returns the shipping country response for one site, identified only
 * by its ID.
 */
package product

import de.belvevel.lib.api.model.cart.shippingcountry.ShippingCountryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ShippingCountryApi {

    @GET("v2/sites/{siteId}/shippingInfo")
    suspend fun getShippingCountries(
        @Path("siteId") siteId: Int
    ): Response<ShippingCountryResponse>
}
