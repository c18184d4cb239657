/*
 * Builds a CustomerProfileApi proxy that decodes with the shared JsonMapper.json, and fetches the
 * profile with a key picked by the sandbox flag.
 */
package app.api3

import retrofit2.converter.jackson.JacksonConverterFactory
import app.json.JsonMapper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

class CustomerProfileClient(
    private val baseUrl: String,
    private val client: OkHttpClient,
    private val sandbox: Boolean,
) {

    private val _api: CustomerProfileApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create(JsonMapper.json))
        .build()
        .create<CustomerProfileApi>()

    /**
     * When sandbox is true the sandbox key is sent, otherwise the regular one; nothing else
     * differs between the two.
     */
    fun fetchCustomerProfile() = _api.fetchCustomerProfile(
        apiKey = if (sandbox) "YOUR_CUSTOMER_PROFILE_SANDBOX_API_KEY" else "YOUR_CUSTOMER_PROFILE_API_KEY"
    )
}
