/*
 * Reads and writes a logged-in customer's server-side settings and mirrors the results into
 * CustomerSettingsData. Each public operation first needs a client from CustomerSettingsDataSource
 * and a logged-in session; otherwise it sends nothing and never invokes the caller's callback or
 * listener. Successful responses update the local settings cache before the caller is told, so
 * callers see cached data that is already current. Saved-product toggles decide between insert and
 * delete from that same cache.
 */
package app.core3

import app.analytics.Analytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.api3.SettingsListClient
import app.auth.LoginStatusChecker
import customer.CustomerSettingsData
import tracking2.WishlistAnalytics
import de.belvevel.lib.api.model.settings.ListSettingSingleValue
import de.belvevel.lib.api.model.settings.PatchResponse

class CustomerSettingsManager(
    private val sessionController: LoginStatusChecker,
    private val appsFlyerWishlistAnalytics: WishlistAnalytics,
    private val settingsData: CustomerSettingsData,
    private val customerSettingsDataSource: CustomerSettingsDataSource,
) {
    /**
     * Called only after a successful fetch with a non-null body; failures are never reported
     * through it.
     */
    interface SettingsListener {
        fun onSettingsLoaded()
    }

    /**
     * Refreshes the cached saved-products list from the server's reply, then forwards every
     * outcome to the caller's callback.
     */
    private class SavedProductsCallback(
        private val callback: Callback<PatchResponse>,
        private val manager: CustomerSettingsManager,
    ) : Callback<PatchResponse> {
        override fun onResponse(call: Call<PatchResponse>, response: Response<PatchResponse>) {
            if (response.isSuccessful) {
                response.body()?.value?.let {
                    manager.settingsData.updateSetting(
                        "shop/savedProductsList",
                        it.map { v -> (v as? Number)?.toLong() ?: 0L },
                    )
                }
            }
            // The caller is called back for unsuccessful HTTP responses too, not only for
            // successful ones.
            callback.onResponse(call, response)
        }

        override fun onFailure(call: Call<PatchResponse>, t: Throwable) = callback.onFailure(call, t)
    }

    /**
     * Returns true once a request has been enqueued. It returns false, without ever touching the
     * callback, when there is no client or the user is logged out.
     */
    fun patchSetting(key: String, value: Any, callback: Callback<PatchResponse>?): Boolean {
        val client = getApiClient()
        if (client != null && sessionController.isLoggedIn()) {
            client.insertSetting(key, ListSettingSingleValue(value)).enqueue(object : Callback<PatchResponse> {
                override fun onResponse(call: Call<PatchResponse>, response: Response<PatchResponse>) {
                    if (response.isSuccessful) {
                        response.body()?.let { result ->
                            result.value?.let { settingsData.updateSetting(key, it) }
                        }
                    }
                    callback?.onResponse(call, response)
                }

                override fun onFailure(call: Call<PatchResponse>, t: Throwable) {
                    callback?.onFailure(call, t)
                }
            })
            return true
        }
        return false
    }

    fun getApiClient(): SettingsListClient? = customerSettingsDataSource.client

    /**
     * Adds the product if the local cache lacks it and deletes it otherwise. The add analytics
     * events fire when the call is built, before the server answers.
     */
    fun toggleSavedProduct(productId: Long, callback: Callback<PatchResponse>) {
        val client = getApiClient()
        if (client != null && sessionController.isLoggedIn()) {
            val isSaved = settingsData.getSavedProducts().contains(productId)
            val value = ListSettingSingleValue(productId)
            val apiCall = if (!isSaved) {
                client.insertSetting("shop/savedProductsList", value).also {
                    Analytics.logEvent("add_to_saved_products", null)
                    appsFlyerWishlistAnalytics.trackAddToWishlist()
                }
            } else {
                client.deleteSetting("shop/savedProductsList", value)
            }
            apiCall.enqueue(SavedProductsCallback(callback, this))
        }
    }

    fun loadSettings(listener: SettingsListener): Boolean {
        val client = getApiClient()
        if (client != null && sessionController.isLoggedIn()) {
            client.fetchSettings().enqueue(object : Callback<HashMap<String, Any>> {
                override fun onResponse(call: Call<HashMap<String, Any>>, response: Response<HashMap<String, Any>>) {
                    if (response.isSuccessful) {
                        (response.body() as HashMap<*, *>?)?.let {
                            settingsData.updateSettings(it)
                            listener.onSettingsLoaded()
                        }
                    }
                }

                // Network failures are swallowed, so the listener simply never fires.
                override fun onFailure(call: Call<HashMap<String, Any>>, t: Throwable) = Unit
            })
            return true
        }
        return false
    }
}
