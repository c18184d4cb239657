/*
 * Retrofit GET for the customer balance, with the key sent in the x-api-key header.
 */
package app.api3

import de.belvevel.lib.api.model.bonuspoints.BalanceResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface BalanceApi {
    @GET("v5/customers/balance")
    fun fetchBalance(
        @Header("x-api-key") apiKey: String,
    ): Call<BalanceResponse>
}
