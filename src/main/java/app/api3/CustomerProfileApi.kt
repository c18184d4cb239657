/*
 * Retrofit GET of the customer profile, authenticated by the x-api-key header.
 */
package app.api3

import de.belvevel.lib.api.model.customerprofile.CustomerProfileResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface CustomerProfileApi {
    @GET("kc/v1/customer/profile")
    fun fetchCustomerProfile(
        @Header("x-api-key") apiKey: String,
    ): Call<CustomerProfileResponse>
}
