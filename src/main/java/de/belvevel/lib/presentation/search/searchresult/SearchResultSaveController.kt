/*
 * Toggles whether a search result's product is saved, or sends the user to log in first. For a
 * logged-in user with a product id, the customer settings manager receives the toggle with a
 * Retrofit callback. A successful response tracks an add or a remove through Adobe MobileCore, and
 * SavedProductCallback is notified whether the call fails or responds. Otherwise the product id
 * and its result position are written to SharedPreferences and the login screen is opened. The
 * tracked direction depends on the saved ids in CustomerSettingsData as they stand when onResponse
 * runs.
 */
package de.belvevel.lib.presentation.search.searchresult

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import customer.CustomerSettingsData
import app.auth.LoginStatusChecker
import app.core3.CustomerSettingsManager
import login.LoginNavigator
import com.adobe.marketing.mobile.MobileCore
import de.belvevel.lib.api.model.settings.PatchResponse

import android.app.Activity
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

class SearchResultSaveController(
    private val activity: Activity,
    private val listener: SavedProductCallback,
    private val customerSettingsController: CustomerSettingsManager,
    private val customerSettingsData: CustomerSettingsData,
    private val sharedPreferences: SharedPreferences,
    private val sessionController: LoginStatusChecker,
    private val loginActivitySelector: LoginNavigator
) {

    interface SavedProductCallback {
        fun onSavedProductAction()
    }

    /**
     * Each call overwrites the previously remembered product and position; apply writes in the
     * background without blocking the caller.
     */
    private fun saveProductToPreferences(productId: String?, position: Int) {
        val editor = sharedPreferences.edit()
        editor.putString("KEY_SAVED_PRODUCT_ID", productId)
        editor.putInt("KEY_SAVED_PRODUCT_POSITION_AT_SRP", position)
        editor.apply()
    }

    private fun notifyListener() = listener.onSavedProductAction()

    private fun trackSavedProductClick(nowSaved: Boolean, productId: Long, position: Int) {
        val eventName = if (nowSaved) "app.search_result.click: add_to_saved_products" else "app.search_result.click: remove_from_saved_products"
        val data = HashMap<String, String>()
        data["app.search_result"] = position.toString()
        data["app.pagename"] = "app.native_search_result"
        // Example: productId 42 gives ";42;;;;".
        data["&&products"] = ";{pid};;;;".replace("{pid}", productId.toString())
        MobileCore.trackAction(eventName, data)
    }

    fun toggleSavedProduct(productId: String?, position: Int, addDelayForLoggingIn: Boolean = true) {
        // A logged-in user with a null or empty id also takes the login branch below.
        if (sessionController.isLoggedIn() && !productId.isNullOrEmpty()) {
            // Only null or empty ids are filtered out, so a non-numeric id makes toLong throw a
            // NumberFormatException here.
            val id = productId.toLong()
            customerSettingsController.toggleSavedProduct(id, object : Callback<PatchResponse> {
                override fun onFailure(call: Call<PatchResponse>, t: Throwable) {
                    // On a failure nothing is tracked, but the listener is still told so it can
                    // refresh.
                    notifyListener()
                }

                override fun onResponse(call: Call<PatchResponse>, response: Response<PatchResponse>) {
                    // The saved state is read after a successful response. If the id is contained,
                    // an add is tracked, otherwise a remove.
                    if (response.isSuccessful) trackSavedProductClick(customerSettingsData.getSavedProductIds().contains(id), id, position)
                    // When the delay is requested, the notification is posted to the main looper
                    // 500 ms later instead of firing at once.
                    if (addDelayForLoggingIn) {
                        Handler(Looper.getMainLooper()).postDelayed({ notifyListener() }, 500)
                    } else {
                        notifyListener()
                    }
                }
            })
        } else {
            // Not logged in: remember the product and open the login screen
            saveProductToPreferences(productId, position)
            // Called as well when productId is null, in which case a null id is stored by the step
            // above.
            loginActivitySelector.openLogin(activity, "native_search_result", 1360)
        }
    }
}
