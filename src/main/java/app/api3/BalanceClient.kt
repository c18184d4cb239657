/*
 * Wraps BalanceApi in a Retrofit proxy that uses a default Jackson converter.
 */
package app.api3

import retrofit2.converter.jackson.JacksonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

class BalanceClient(
    baseUrl: String,
    client: OkHttpClient,
) {

    private val _api: BalanceApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create())
        .build()
        .create<BalanceApi>()

    /**
     * Sends a fixed key and returns an unexecuted Call, which the caller must execute or enqueue.
     */
    fun fetchBalance() = _api.fetchBalance("YOUR_BALANCE_API_KEY")
}
