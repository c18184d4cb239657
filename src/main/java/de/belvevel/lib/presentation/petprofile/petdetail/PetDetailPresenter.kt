/*
 * Drives the pet detail screen: on construction it stores the given profile, builds the optional
 * magazine and pet-profile clients from the static config, and binds the profile into the
 * fragment. For living pets, binding also starts a recommendations request and a magazine menu
 * request. Network results come back through anonymous ApiCallback objects that show or hide
 * fragment views or report to the PetDetailView listener. The petProfile field is shared state:
 * edit, delete, refresh and recommendation rendering all read it, while bindPetProfile and
 * refreshPetProfile replace it. Because init runs bindPetProfile before assigning
 * myPetProfileService, that client is still null during the first bind.
 */
package de.belvevel.lib.presentation.petprofile.petdetail

import de.belvevel.R
import android.app.Dialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.api3.PetClient
import app.api3.PetProfileClient
import apicall.ApiCall
import apicall.ApiCallback
import apicall.ApiResponse
import app.contextapi.ConfigStore as ContextConfigStore
import customer.CustomerSettingsData
import app.core3.CustomerSettingsManager
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.magazine.MenuExportV4
import de.belvevel.lib.api.model.petprofile.profile.PetProfileResponse
import de.belvevel.lib.api.model.recommendation.RecoResponseItem
import de.belvevel.lib.presentation.petprofile.createprofile.CreatePetProfileActivity
import app.core.PetProfileLabels
import app.core.UrlParser
import app.locale.CountryManager
import login.LoginNavigator
import app.recommendation.RecommendationClient
import app.recommendation.ui.RecommendationsController
import app.auth.LoginStatusChecker
import app.auth.SessionClientProvider
import app.analytics.Analytics
import app.dialogs.ActivityNavigator
import app.dialogs.DialogHelper
import app.util2.AdvertisingIdProvider

class PetDetailPresenter(private val activity: FragmentActivity, private val fragment: PetDetailFragment, petProfile: PetProfileResponse,
                         contextConfigData: ContextConfigStore, private val sessionController: LoginStatusChecker,
                         private val countryManager: CountryManager,
                         private val customerSettingsController: CustomerSettingsManager,
                         private val customerSettingsData: CustomerSettingsData,
                         private val sharedPreferences: SharedPreferences, private val petProfileListener: PetDetailView,
                         private val loginActivitySelector: LoginNavigator,
                         private val httpClientHelper: SessionClientProvider,
                         private val systemUtil: AdvertisingIdProvider) {
    private val staticConfig: StaticConfig
    /**
     * Null when the config has no magazine serviceUrl; loadMenuExport then hides the magazine
     * section instead of fetching.
     */
    private val magazineService: PetClient?
    private var myPetProfileService: PetProfileClient? = null
    private var petProfile: PetProfileResponse
    /**
     * Replaced on each recommendations load; the anonymous view callbacks reach the controller
     * through this field, not through a captured local.
     */
    private var recommendationsController: RecommendationsController? = null

    /**
     * staticConfig must be assigned before bindPetProfile, because loadRecommendations reads the
     * recommendation API URL and language from it.
     */
    init {
        this.staticConfig = contextConfigData.staticConfig
        this.petProfile = petProfile
        magazineService = getMagazineService(contextConfigData)
        bindPetProfile(petProfile)
        myPetProfileService = getMyPetProfileService()

    }

    /**
     * Does nothing once the activity is no longer alive. The fragment receives the profile both
     * through bindPetProfile and through its petProfile property. Dead pets get neither
     * recommendations nor the magazine menu.
     */
    private fun bindPetProfile(profile: PetProfileResponse) {
        if (ActivityNavigator.isActivityAlive(activity)) {
            fragment.bindPetProfile(profile)
            petProfile = profile
            fragment.petProfile = petProfile
            if (!petProfile.isDead) {
                val recommendationsContainer: ViewGroup = fragment.binding.viewRecommendationsContainer
                loadRecommendations(recommendationsContainer, petProfile)
                loadMenuExport()
            }
        }
    }

    fun loadRecommendations(recommendationsContainer: ViewGroup, profile: PetProfileResponse) {
        // The container tag acts as a guard: once it is set to "loading", later calls with the
        // same container skip the request, so each container view loads recommendations at most
        // once.
        if (recommendationsContainer.tag == null) {

            val recommendationApi = staticConfig.apiUrls.recommendationApi
            val baseUrl = recommendationApi?.baseUrl
            // Without a recommendation base URL, no controller is built and no request is sent.
            if (baseUrl != null) {
                val pageType = RecommendationClient.PageType.NATIVE_MY_PET_DETAIL_PAGE

                recommendationsController = RecommendationsController(activity, object : RecommendationsController.RecommendationsView {
                    override fun showRecommendations(response: List<RecoResponseItem>) {
                        // Scans for any item with a non-empty recommendations list. return@forEach
                        // only moves on to the next element, so the scan continues, but the flag
                        // stays true once set.
                        var hasRecommendations: Boolean = false
                        if (response.isNotEmpty()) {
                            response.forEach {
                                if (it.recommendations?.isNotEmpty() == true) {
                                    hasRecommendations = true
                                    return@forEach
                                }
                            }
                        }

                        if (hasRecommendations) {
                            fragment.binding.viewRecommendationsContainer.setVisibility(View.VISIBLE)
                            fragment.binding.recommendationsHeader.setVisibility(View.VISIBLE)
                        } else {
                            fragment.binding.viewRecommendationsContainer.setVisibility(View.GONE)
                            fragment.binding.recommendationsHeader.setVisibility(View.GONE)
                        }

                        // False only for the first rendered item; for three items the calls
                        // receive false, true, true.
                        var firstSpinner = false
                        response.forEach {
                            recommendationsController?.renderRecommendations(it,
                                    recommendationsContainer,
                                    countryManager,
                                    customerSettingsController,
                                    customerSettingsData,
                                    sharedPreferences,
                                    firstSpinner,
                                    LANG_PAGE_TYPE_METRICS_TYPE,
                                    petProfile.name
                            )
                            firstSpinner = true
                        }
                    }

                    // Detaches the current recommendation views and then asks the listener to
                    // retry the load.
                    override fun clearRecommendations() {
                        recommendationsController?.detachRecommendations();
                        petProfileListener.onRetry()
                    }

                    override fun showError() {
                        fragment.binding.viewRecommendationsContainer.setVisibility(View.GONE)
                        fragment.binding.recommendationsHeader.setVisibility(View.GONE)

                    }

                }, staticConfig, sessionController, sharedPreferences, loginActivitySelector, pageType.value)
                // Setting the tag and clearing old views before enqueueing means that repeated
                // calls made while the request is running hit the guard above.
                recommendationsContainer.tag = "loading"
                recommendationsContainer.removeAllViews()
                val recommendationClient = RecommendationClient(baseUrl, httpClientHelper.getSessionRenewalClientCallAlways(), systemUtil.advertisingId)
                // The request is enqueued only if the controller supplies a callback. The pet is
                // identified by the profile id, together with the current site id and language.
                recommendationsController?.createCallback()?.let {
                    recommendationClient.getRecommendationsForPet(countryManager.getCurrentCountry().siteId, staticConfig.websites.language,
                            pageType, null, profile.id).enqueue(it)
                }
            }
        }
        recommendationsController?.detachRecommendations()
    }

    /**
     * Builds the client only when both the myPetProfile base URL and the host parsed from fqURL
     * are present, and returns null otherwise.
     */
    private fun getMyPetProfileService(): PetProfileClient? {
        val baseUrl = staticConfig.apiUrls.myPetProfile?.baseUrl
        if (baseUrl != null) {
            val domain = UrlParser.parseHost(staticConfig.paths.fqURL)
            if (domain != null) {
                return PetProfileClient(baseUrl, staticConfig.websites.languageRegionWithHyphen, domain,
                        httpClientHelper.sessionRenewalClientCallOnlyWhenLoggedIn)
            }
        }
        return null
    }

    private fun getMagazineService(contextConfigData: ContextConfigStore): PetClient? {
        val apiUrl = contextConfigData.staticConfig.apiUrls.magazine?.serviceUrl
        return apiUrl?.let {
            PetClient(apiUrl,
                    httpClientHelper.plainClientWithoutCache)
        }
    }

    /**
     * Returns true for edit and delete so the menu event counts as handled; any other item returns
     * false and is left to other handlers.
     */
    fun handleMenuItem(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionEdit) {
            CreatePetProfileActivity.startCreateProfile(activity, petProfile)
            Analytics.trackAction(TAG_PET_EDIT, null)
            return true
        } else if (item.itemId == R.id.action_delete) {
            showDeleteDialog(petProfile.id)
            return true
        }
        return false
    }

    /**
     * The delete request is sent from the callback's onCancel, after TAG_PET_DELETE is tracked;
     * onConfirm does nothing. Nothing is sent if the profile client is null.
     */
    private fun showDeleteDialog(id: Long) {
        DialogHelper.showConfirmDialogWithCallback(activity, activity.getResources().getString(R.string.belvevel_my),
                activity.getResources().getString(R.string.delete_pet),
                object : DialogHelper.DialogCallback {
                    override fun onCancel() {
                        Analytics.trackAction(TAG_PET_DELETE, null)
                        if (myPetProfileService != null) {
                            myPetProfileService!!.deletePetProfile(id).enqueue(DeletePetCallback())
                        }
                    }

                    override fun onConfirm() {

                    }

                }).show()
    }

    /**
     * Handles the delete request: a transport failure or a non-success status shows the generic
     * error, and a success shows a confirmation dialog.
     */
    inner class DeletePetCallback : ApiCallback {
        override fun onFailure(call: ApiCall, t: Throwable) {
            DialogHelper.showOkDialog(activity, activity.getResources().getString(R.string.generic_error)).show()
        }

        override fun onResponse(call: ApiCall, response: ApiResponse) {
            if (response.isSuccessful()) {
                val dialog: Dialog = DialogHelper.showOkDialogWithListener(activity, activity.getResources().getString(R.string.success_pet_deleted), DialogInterface.OnClickListener { dialogInterface, which -> finishActivity(dialogInterface, which) })
                // The dialog cannot be cancelled, so the only way to close it is its button, which
                // finishes the activity.
                dialog.setCancelable(false)
                dialog.show()
            } else {
                DialogHelper.showOkDialog(activity, activity.getResources().getString(R.string.generic_error)).show()
            }

        }

        private fun finishActivity(dialogInterface: DialogInterface, which: Int) {
            activity.finish()
        }

    }

    /**
     * The magazine is hidden when there is no magazine client or the pet type is OTHER. Otherwise
     * the menu is fetched by pet type key. A successful response with a null body neither binds
     * nor hides anything.
     */
    private fun loadMenuExport() {
        if (magazineService == null || petProfile.petType.id == PetProfileLabels.PetTypeCode.OTHER.type) {
            fragment.hideMagazine()
        } else {
            (magazineService!!.fetchPetType(countryManager.getCurrentCountry().siteId, staticConfig.websites.languageAndRegion, petProfile.petType.key) as ApiCall)
                    .enqueue(object : ApiCallback {

                        override fun onFailure(call: ApiCall, t: Throwable) = fragment.hideMagazine()

                        override fun onResponse(call: ApiCall, response: ApiResponse) {
                            if (response.isSuccessful()) {
                                val navigation: MenuExportV4? = response.body() as MenuExportV4?
                                if (navigation != null) {
                                    fragment.bindNavigationMenu(navigation)
                                }
                            } else {
                                fragment.hideMagazine()

                            }
                        }
                    })
        }
    }

    /**
     * Runs only when the user is logged in and the profile client exists. It fetches all profiles
     * and keeps the one whose id matches the current one. For example, with response ids [3, 7]
     * and current id 7, the second entry replaces the field. If no id matches or the body is null,
     * the listener is not called.
     */
    fun refreshPetProfile() {
        if (sessionController.isLoggedIn()) {
            if (myPetProfileService != null) {
                (myPetProfileService!!.getPetProfiles() as ApiCall).enqueue(object : ApiCallback {
                    override fun onFailure(call: ApiCall, t: Throwable) {
                        petProfileListener.showLoadError()
                    }

                    override fun onResponse(call: ApiCall, response: ApiResponse) {
                        if (response.isSuccessful()) {
                            val petProfileResponses: List<PetProfileResponse>? = response.body() as List<PetProfileResponse>?
                            if (petProfileResponses != null) {
                                for (petProfileResponse in petProfileResponses) {
                                    if (petProfileResponse.id == petProfile.id) {
                                        // Only the field is replaced; bindPetProfile is not rerun,
                                        // so recommendations stay as they are behind the container
                                        // tag guard.
                                        petProfile = petProfileResponse
                                        petProfileListener.showPetProfile(petProfileResponse)
                                        return
                                    }
                                }
                            }
                        } else {
                            petProfileListener.showLoadError()
                        }
                    }
                })
            }
        }
    }

    /**
     * Implemented by the screen that receives refreshed profiles, load errors and retry requests.
     */
    interface PetDetailView {
        fun showPetProfile(petProfile: PetProfileResponse)
        fun showLoadError()
        fun onRetry()
    }

    companion object {
        /**
         * Passed to renderRecommendations as the metrics page type for every rendered item.
         */
        private const val LANG_PAGE_TYPE_METRICS_TYPE = "native_pet_home"
        private const val TAG_PET_EDIT = "app.toolbar.click: pet_edit"
        private const val TAG_PET_DELETE = "app.toolbar.click: pet_delete"
    }
}
