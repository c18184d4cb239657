/*
 * Fetches the customer profile asynchronously by building a client from the configured base URL
 * and enqueuing its call with the caller's Retrofit callback. The response arrives later through
 * that callback.
 */
package app.cohort

import app.api3.CustomerProfileClient
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.contracts.Environment2
import app.core3.RouterHandler
import de.belvevel.lib.api.model.customerprofile.CustomerProfileResponse
import retrofit2.Callback

class CustomerProfileDataSource(
    private val contextConfigData: ConfigStore,
    private val httpClientHelper: SessionClientProvider,
    private val environmentHelper: RouterHandler
) {
    /**
     * Makes api call and passes the result to [customerProfileCallback].
     * Does nothing when no customer profile base URL is configured.
     */
    fun fetchCustomerProfile(customerProfileCallback: Callback<CustomerProfileResponse>) {
        // A new client is built on each call. When the base URL is absent, the callback is never
        // invoked. Any environment other than PROD, such as a staging one, sets sandbox to true.
        contextConfigData.staticConfig.apiUrls.customerProfile?.baseUrl?.let { customerProfileBaseUrl ->
            CustomerProfileClient(
                baseUrl = customerProfileBaseUrl,
                client = httpClientHelper.getSessionRenewalClientCallAlways(),
                sandbox = environmentHelper.getEnvironment() != Environment2.PROD
            ).fetchCustomerProfile().enqueue(customerProfileCallback)
        }
    }
}
