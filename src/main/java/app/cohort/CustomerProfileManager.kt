package app.cohort

import app.auth.LoginStatusChecker
import de.belvevel.lib.api.model.customerprofile.CustomerProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles fetching customer profile data and provides convenient access methods
 * for retrieving cohort information with safe defaults.
 *
 * This class serves as the bridge between the [CustomerProfileDataSource]
 * and the customer profile tracker. It processes the customer profile response
 * and provides easy access to key customer attributes like nextStage, orderCount, and firstAppCustomer.
 */
class CustomerProfileManager(
    private val customerProfileDataSource: CustomerProfileDataSource,
    private val sessionController: LoginStatusChecker,
    private val customerProfileTracker: CustomerCohortContext
) {

    /** Completion callback triggered when profile data is loaded */
    private var onComplete: (() -> Unit)? = null

    // Cached customer profile data
    private var nextStage: String? = null
    private var orderCount: Int? = 0
    private var firstAppCustomer: Boolean? = null

    companion object

    // Public, read-only accessors for profile data
    fun getFirstAppCustomer(): Boolean? = firstAppCustomer
    fun getOrderCount(): Int? = orderCount
    fun getOnComplete(): (() -> Unit)? = onComplete

    /**
     * Returns the next customer profile "stage" based on login status.
     * - "nc" → Not Logged in (User is guest)
     * - Specific stage value, if available.
     */
    fun getNextStage(): String =
        if (sessionController.isLoggedIn().not()) "nc"
        else nextStage ?: "nc"

    /**
     * Fetches the customer profile data if the user is logged in.
     * - If logged in: calls the API and triggers analytics tracking.
     * - If not logged in: immediately invokes the callback with defaults.
     *
     * @param onComplete Callback to invoke when profile data is available.
     */
    fun loadCustomerProfile(onComplete: (() -> Unit)? = null) {
        // Stored before the request, so a response runs the most recent handler, even for an
        // earlier request still in flight.
        this.onComplete = onComplete

        if (sessionController.isLoggedIn()) {
            customerProfileDataSource.fetchCustomerProfile(createCallback())
        } else {
            // Guests get the callback right away, with the cached values left as they are.
            onComplete?.invoke()
        }
    }

    /**
     * Refreshes the profile if the user is logged in, without tracking it.
     */
    fun refreshProfile() {
        if (sessionController.isLoggedIn()) {
            // The handler stored by the last load runs again when this response arrives.
            customerProfileDataSource.fetchCustomerProfile(createCallback(false))
        }
    }

    /**
     * Creates standardized API callback handling for profile responses.
     * - Success: caches data (and optionally sends analytics).
     * - Any response then invokes the completion callback.
     * - Failure: leaves the cached data unchanged.
     *
     * @param shouldTrack Whether analytics should be tracked (default true).
     */
    private fun createCallback(shouldTrack: Boolean = true) = object : Callback<CustomerProfileResponse> {
        override fun onResponse(call: Call<CustomerProfileResponse>, response: Response<CustomerProfileResponse>) {
            if (response.isSuccessful()) {
                val response = response.body()

                // A successful response with no body leaves the cache unchanged but still reaches
                // onComplete.
                response?.let {
                    nextStage = response.nextStage
                    orderCount = response.orderCount
                    firstAppCustomer = response.firstAppCustomer

                    // Pass response to cohort context
                    if (shouldTrack) {
                        customerProfileTracker.trackCustomerProfile(it)
                    }
                }
            } else {
                javaClass
            }

            // Runs for every HTTP response, successful or not; onFailure also calls it, so a
            // network failure still brings completion.
            onComplete?.invoke()
        }

        override fun onFailure(call: Call<CustomerProfileResponse>, t: Throwable) {
            javaClass
            t.message
            onComplete?.invoke()
        }
    }

    /**
     * Resets all cached data.
     */
    fun reset() {
        // firstAppCustomer becomes false rather than its initial null, and orderCount goes back to
        // 0.
        nextStage = null
        orderCount = 0
        firstAppCustomer = false
    }
}
