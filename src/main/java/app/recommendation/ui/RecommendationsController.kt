/*
 * Places a RecommendationsListView into a given container. It turns Retrofit results for
 * recommendation lists into calls on an optional RecommendationsView, and restores or clears a
 * saved product id and position kept in SharedPreferences. restoreSavedProduct and
 * detachRecommendations act only on the list view kept from the last successful
 * renderRecommendations. Before any render, the list view calls do nothing, though
 * restoreSavedProduct still clears the saved keys. With a null callback, every result and change
 * event is dropped.
 */
package app.recommendation.ui

import de.belvevel.R
import android.app.Activity
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import app.auth.LoginStatusChecker
import app.core3.CustomerSettingsManager
import customer.CustomerSettingsData
import app.locale.CountryManager
import app.util2.ActivityHelper
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.recommendation.RecoResponseItem
import de.belvevel.lib.presentation.recommendations.RecommendationsListView
import login.LoginNavigator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RecommendationsController(
    private val activity: Activity,
    private val callback: RecommendationsView?,
    private val staticConfig: StaticConfig,
    private val sessionController: LoginStatusChecker,
    private val sharedPreferences: SharedPreferences,
    private val loginActivitySelector: LoginNavigator,
    private val pageName: String
) : RecommendationsListView.RecommendationListener {
    /**
     * clearRecommendations runs on a recommendation change, showRecommendations on a successful
     * non-null body, and showError on a network failure or a non-2xx response.
     */
    interface RecommendationsView {
        fun clearRecommendations()
        fun showRecommendations(recommendations: List<RecoResponseItem>)
        fun showError()
    }

    /**
     * Called by the list view because this controller is passed to setup as its listener.
     */
    override fun onRecommendationChanged(productId: Long) {
        callback?.clearRecommendations()
    }

    /**
     * Only the most recently rendered list is kept. A second render replaces the reference without
     * detaching the earlier view.
     */
    private var recommendationsListView: RecommendationsListView? = null

    fun renderRecommendations(
        recommendationsModel: RecoResponseItem, view: ViewGroup, countryManager: CountryManager,
        customerSettingsController: CustomerSettingsManager, customerSettingsData: CustomerSettingsData,
        sharedPreferences: SharedPreferences, withHeader: Boolean, loginSubState: String, petName: String = ""
    ) {
        // If the activity is no longer alive, nothing is inflated and the stored list view stays
        // unchanged.
        if (ActivityHelper.isContextAlive(activity)) {
            val inflater = LayoutInflater.from(activity)
            val recommendationList = inflater.inflate(R.layout.list_recommendations, null) as RecommendationsListView
            if (withHeader) {
                // The header is inflated straight into the container before the list is added, so
                // it sits above the list.
                inflater.inflate(R.layout.recommendations_header, view)
            }
            view.addView(recommendationList)
            // The siteId of the current country is what setup receives.
            val currentCountry = countryManager.getCurrentCountry().siteId
            // The sharedPreferences passed to this method, not the constructor field, goes to
            // setup. A null caption or name becomes "".
            recommendationList.setup(
                activity, staticConfig, currentCountry, RecommendationMapper.mapToUiModels(recommendationsModel.recommendations),
                recommendationsModel.caption ?: "", recommendationsModel.name ?: "",
                customerSettingsController, customerSettingsData, sessionController, sharedPreferences, this,
                1358, loginSubState, petName, pageName, loginActivitySelector
            )
            // The tag is compared by equality with two fixed strings. Any other tag leaves the
            // list unmarked.
            if (view.tag == "search_recos") {
                recommendationList.markAsSearchRecommendations()
            }
            if (view.tag == "home_reccos") {
                recommendationList.markAsHomeRecommendations()
            }
            recommendationsListView = recommendationList
        }
    }

    /**
     * Each call returns a new stateless callback that forwards outcomes to the optional view
     * callback.
     */
    fun createCallback(): Callback<List<RecoResponseItem>> {
        return object : Callback<List<RecoResponseItem>> {
            override fun onFailure(call: Call<List<RecoResponseItem>>, t: Throwable) {
                callback?.showError()
            }

            override fun onResponse(call: Call<List<RecoResponseItem>>, response: Response<List<RecoResponseItem>>) {
                // isSuccessful is true only for 2xx codes. Any other code goes to showError.
                if (response.isSuccessful()) {
                    // A null body shows neither recommendations nor an error.
                    response.body()?.let {
                        callback?.showRecommendations(it)
                    }
                } else {
                    callback?.showError()
                }
            }
        }
    }

    fun restoreSavedProduct(restore: Boolean, loginSubState: String) {
        // Without restore, the saved values are only removed.
        if (!restore) {
            clearSavedProduct()
            return
        }
        // Missing keys read as 0 for both product id and position.
        val productId = sharedPreferences.getLong("KEY_SAVED_PRODUCT_ID", 0)
        val position = sharedPreferences.getInt("KEY_SAVED_PRODUCT_POSITION_AT_RECOS", 0)
        // Clearing before the restore means a saved product is restored at most once. If no list
        // was rendered, the values are still cleared and lost.
        clearSavedProduct()
        recommendationsListView?.restoreProduct(productId, position, 1358, loginSubState, false)
    }

    private fun clearSavedProduct() {
        // Both keys are removed in one edit, and apply writes it without blocking.
        val editor = sharedPreferences.edit()
        editor.remove("KEY_SAVED_PRODUCT_ID")
        editor.remove("KEY_SAVED_PRODUCT_POSITION_AT_RECOS")
        editor.apply()
    }

    fun detachRecommendations() {
        // Does nothing if nothing was rendered. The reference is kept after detaching.
        recommendationsListView?.detach()
    }
}
