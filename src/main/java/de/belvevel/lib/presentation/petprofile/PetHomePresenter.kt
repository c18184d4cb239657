/*
 * Drives the pet home screen: on construction it fills two resource maps, registers itself as the
 * view's listener and loads pets. Signed-out users get the introduction cards at once. Signed-in
 * users trigger an asynchronous pet-profile request, and its callback chooses between the pet
 * list, the introduction cards and the error state, then hands the result to petProfileProvider
 * and invokes onGetPets. View events come back through the PetViewListener methods, which reload,
 * open a pet's detail screen, or start profile creation or login.
 */
package de.belvevel.lib.presentation.petprofile

import android.app.Activity
import app.api3.PetProfileClient
import app.auth.LoginStatusChecker
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.core.UrlParser
import de.belvevel.lib.R
import de.belvevel.lib.api.model.petprofile.profile.PetProfileResponse
import app.petprofile.PetProfileProvider
import de.belvevel.lib.presentation.petprofile.createprofile.CreatePetProfileActivity
import de.belvevel.lib.presentation.petprofile.petdetail.PetDetailActivity
import app.tracking2.PageTracker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import login.LoginNavigator
import app.analytics.Analytics

/**
 * Request code passed to the login screen when creation is attempted while signed out.
 */
private const val LOGIN_REQUEST_CODE = 203

class PetHomePresenter(
    private val activity: Activity,
    private val petHomeView: PetHomeView,
    private val contextConfigData: ConfigStore,
    private val sessionController: LoginStatusChecker,
    private val loginActivitySelector: LoginNavigator,
    val petProfileProvider: PetProfileProvider,
    private val adobeTracking: PageTracker,
    private val httpClientHelper: SessionClientProvider,
    private val onGetPets: () -> Unit
) : PetHomeView.PetViewListener {

    val view: PetHomeView
        get() = petHomeView

    private var petRequest: PetProfileClient? = null

    /**
     * Both maps pair a string resource with a drawable resource. LinkedHashMap keeps insertion
     * order, so the view receives the entries in the order they are added.
     */
    private val introductionMap: LinkedHashMap<Int, Int> = LinkedHashMap()
    private val errorMap: LinkedHashMap<Int, Int> = LinkedHashMap()
    private val pageName = "pet_home"

    /**
     * Shared by every load. Both paths end with onGetPets. A failure also clears the provider's
     * pets, while a response of any status, successful or not, is forwarded to the provider.
     */
    private val responseCallback = object : Callback<List<PetProfileResponse>> {
        override fun onFailure(call: Call<List<PetProfileResponse>>, t: Throwable) {
            showErrorState()
            petProfileProvider.clearPets()
            onGetPets.invoke()
        }

        override fun onResponse(
            call: Call<List<PetProfileResponse>>, response: Response<List<PetProfileResponse>>
        ) {
            // A successful but empty list counts as having no pets yet, so it shows the
            // introduction cards rather than the error state.
            if (response.isSuccessful && response.body() != null) {
                response.body()?.let {
                    if (it.isNotEmpty()) {
                        view.setPetProfileAdapter(petProfiles = it)
                    } else {
                        view.setPetProfileIntroductionAdapter(introductionMap)
                    }
                }
            } else {
                showErrorState()
            }
            petProfileProvider.onPetsResponse(response)
            onGetPets.invoke()
        }

    }

    /**
     * The maps must be filled before loadPets, since the signed-out path passes introductionMap to
     * the view synchronously. The view must also already be inflated when the presenter is built,
     * because loadPets may call its setters at once.
     */
    init {
        initErrorMap()
        initIntroductionMap()
        petHomeView.setPetViewListener(this)
        loadPets()
    }

    private fun initErrorMap() {
        errorMap[R.string.body_error_fetching_data] = R.drawable.img_error
    }

    private fun initIntroductionMap() {
        introductionMap[R.string.body_pets_in_house_usp] = R.drawable.usp_01
        introductionMap[R.string.body_pets_in_house_usp_2] = R.drawable.usp_02
        introductionMap[R.string.body_pets_in_house_usp_3] = R.drawable.usp_03
    }

    // Signed-out users only get the introduction cards
    private fun loadPets() {
        if (!sessionController.isLoggedIn()) {
            petHomeView.setPetProfileIntroductionAdapter(introductionMap)
        } else {
            val staticConfig = contextConfigData.staticConfig
            // If the config has no pet-profile base URL, or the fully qualified URL yields no
            // host, no request is enqueued and neither the view nor onGetPets is notified.
            staticConfig.apiUrls.myPetProfile?.baseUrl?.let { baseUrl ->
                val host = UrlParser.instance.parseHost(staticConfig.paths.fqURL)
                val httpClient = host?.let {
                    PetProfileClient(
                        baseUrl,
                        staticConfig.websites.languageRegionWithHyphen,
                        host,
                        httpClientHelper.getSessionRenewalClientCallOnlyWhenLoggedIn()
                    )
                }

                // Each load replaces the previous client reference with the new one, or with null
                // when no host was found.
                petRequest = httpClient
                petRequest?.getPetProfiles()?.enqueue(responseCallback)
            }
        }
    }

    private fun showErrorState() {
        adobeTracking.trackError(pageName, "server")
        view.showError(errorMap)
    }

    /**
     * The refresh indicator is hidden as soon as the request is enqueued, not when its callback
     * runs.
     */
    override fun reload() {
        loadPets()
        view.hideRefreshing()
    }

    /**
     * Selections are ignored while signed out, so no detail screen opens and nothing is tracked.
     */
    override fun onPetSelected(petProfile: PetProfileResponse) {
        if (sessionController.isLoggedIn()) {
            PetDetailActivity.start(activity, petProfile)
            Analytics.trackAction("app.card.click: petprofile", null)
        }
    }

    /**
     * The click is tracked before the login check, so taps while signed out are counted too.
     */
    override fun onCreatePet() {
        Analytics.trackAction("app.button.click: create_petProfile", null)
        if (!sessionController.isLoggedIn()) {
            loginActivitySelector.openLogin(
                activity,
                "native_pet_home",
                LOGIN_REQUEST_CODE
            )
        } else {
            CreatePetProfileActivity.start(activity)
        }
    }
}
