/*
 * Drives the pet profile create and edit screen: on construction it registers itself as the view's
 * data and action listener, shows progress and starts loading label translations and catalogs in
 * parallel. View callbacks gather the user's choices into one shared request body. A save or
 * update action then fills that body from the view's text fields and sends it. The catalog
 * response sets create or edit mode from whether an existing profile was passed in, and later save
 * or update calls set the mode again. The shared profile callback reads that mode to pick the
 * error tag and to report back through PetProfileListener.
 */
package de.belvevel.lib.presentation.petprofile.createprofile

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import app.analytics.Analytics
import app.api3.PetProfileClient
import app.auth.SessionClientProvider
import app.core.ImageUtils
import app.core.PetProfileLabels
import app.core.UrlParser
import app.tracking2.PageTracker
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.petprofile.PetModel
import de.belvevel.lib.api.model.petprofile.getIdList
import de.belvevel.lib.api.model.petprofile.catalog.PetCatalogResponse
import de.belvevel.lib.api.model.petprofile.profile.AssetParam
import de.belvevel.lib.api.model.petprofile.profile.PetProfileParamBody
import de.belvevel.lib.api.model.petprofile.profile.PetProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * petProfile is the profile being edited, or null when a new one is being created; it is handed to
 * the view along with the catalogs and also decides whether the consent boxes start ticked.
 */
internal class CreatePetProfilePresenter(
        private val activity: Activity,
        val petView: CreatePetProfileView,
        val staticConfig: StaticConfig,
        val petProfile: PetProfileResponse?,
        val listener: PetProfileListener,
        private val adobeTracking: PageTracker,
        private val httpClientHelper: SessionClientProvider) : CreatePetProfileView.PetProfileDataListener, CreatePetProfileView.PetProfileActionListener {

    /**
     * Error tags passed to the page tracker; which of create and update is used depends on
     * isCreate when a save request ends.
     */
    private val createTag = "Pet_CREATE"
    private val updateTag = "Pet_UPDATE"
    private val catalogTag = "Pet_CATALOG"
    /**
     * Single request body reused for every submit; fields set by earlier callbacks stay in place
     * until overwritten, so values chosen for a previous pet type or an earlier submit can still
     * be sent.
     */
    private val paramBody = PetProfileParamBody()
    val isCreate: Boolean
        get() {
            return isCreateMode
        }
    /**
     * Starts true; switched by updateTitle when catalogs arrive, and by onSaveNewProfile and
     * onUpdateProfile just before their requests.
     */
    private var isCreateMode = true

    /**
     * Callbacks to the hosting screen: onFetchFailed reports a failed save or update,
     * onRequestFailed a failed translation or catalog load.
     */
    interface PetProfileListener {
        fun onProfileSaved(isCreateMode: Boolean, petProfileResponse: PetProfileResponse)
        fun onFetchFailed()
        fun onRequestFailed()
    }

    /**
     * Returns without any request or listener call when no pet profile base URL is configured or
     * the fully qualified URL yields no host.
     */
    private fun submitProfile() {
        var url = staticConfig.apiUrls.myPetProfile?.baseUrl ?: return
        val client: PetProfileClient? = UrlParser.instance.parseHost(staticConfig.paths.fqURL)?.let {
            PetProfileClient(url, staticConfig.websites.languageRegionWithHyphen, it, httpClientHelper.getSessionRenewalClientCallAlways())
        }
        client?.createPetProfile(buildParamBody())?.enqueue(profileCallback)
    }

    /**
     * Pulls text fields from the view according to the selected pet type; for an unset or
     * unmatched type only the consent flag is refreshed, and the body goes out with whatever
     * earlier callbacks stored.
     */
    private fun buildParamBody(): PetProfileParamBody {
        when (paramBody.petType) {
            PetProfileLabels.PetTypeCode.DOG.type, PetProfileLabels.PetTypeCode.CAT.type -> {
                paramBody.name = petView.getPetName()
                paramBody.nickname = petView.getNickName()
                paramBody.description = petView.getMoreInformation()
            }
            // For these types the picked breed id is cleared and the free-text breed entry is sent
            // as breedDescription instead.
            PetProfileLabels.PetTypeCode.SMALL_PET.type,
            PetProfileLabels.PetTypeCode.HORSE.type, PetProfileLabels.PetTypeCode.BIRD.type, PetProfileLabels.PetTypeCode.FISH.type -> {
                paramBody.name = petView.getPetName()
                paramBody.nickname = petView.getNickName()
                paramBody.breed = null
                paramBody.breedDescription = petView.getPetBreed()
                paramBody.description = petView.getMoreInformation()

            }
            // OTHER additionally takes a free-text species and food brand, clearing the id-based
            // breed and food brand lists so only the descriptions are sent.
            PetProfileLabels.PetTypeCode.OTHER.type -> {
                paramBody.species = petView.getPetSpecies()
                paramBody.name = petView.getPetName()
                paramBody.nickname = petView.getNickName()
                paramBody.breed = null
                paramBody.favouriteFoodBrands = null
                paramBody.breedDescription = petView.getPetBreed()
                paramBody.foodBrandDescription = petView.getOtherFoodBrand()
                paramBody.description = petView.getMoreInformation()
            }
        }
        paramBody.isGDPRConsent = petView.getCustomerConsent()
        return paramBody
    }


    /**
     * Same effect as onBirthdaySelected: the millisecond value is stored as its decimal string,
     * e.g. 1000 becomes "1000".
     */
    fun setBirthday(birthDayDate: Long) {
        paramBody.birthday = birthDayDate.toString()
    }

    /**
     * Translations and catalogs load as two independent calls, and each callback hides the
     * progress indicator, so it disappears when the first of them ends. It uses
     * getSessionRenewalClientCallAlwaysWithoutCache, unlike the save and update paths. With no
     * base URL or host nothing is requested and progress stays visible.
     */
    private fun fetchInitialData() {
        var url = staticConfig.apiUrls.myPetProfile?.baseUrl ?: return
        val client: PetProfileClient? = UrlParser.instance.parseHost(staticConfig.paths.fqURL)?.let {
            PetProfileClient(url, staticConfig.websites.languageRegionWithHyphen, it, httpClientHelper.getSessionRenewalClientCallAlwaysWithoutCache())
        }
        client?.getTextTranslations()?.enqueue(createCallback)
        client?.getCatalogs()?.enqueue(catalogCallback)
    }

    /**
     * Sends an analytics action named "app.button.click: " plus the action, e.g.
     * "app.button.click: save_petprofile", with pet_type possibly null.
     */
    private fun trackButtonClick(action: String, petType: String?) {
        val mInteractionData = HashMap<String, String?>()
        mInteractionData["pet_type"] = petType
        Analytics.trackAction(String.format("app.button.click: %s", action), mInteractionData)
    }
    /**
     * A non-null profile means editing, so the mode flips to update and the title comes from
     * resources; otherwise the title comes from the translated labels. The activity must be a
     * CreatePetProfileActivity.
     */
    fun updateTitle(petProfileResponse: PetProfileResponse?) {
        if (petProfileResponse != null) {
            isCreateMode = false
            (activity as CreatePetProfileActivity).title = activity.resources.getString(R.string.pet_profile_page_edit_title)
        } else {
            isCreateMode = true
            (activity as CreatePetProfileActivity).title = PetProfileLabels.newPageTitle

        }
    }
    /**
     * Handles the translations response: on success the labels are replaced and the view redraws
     * its texts; a failed call or a response without a body reports onRequestFailed.
     */
    private val createCallback = object : Callback<Map<String, String>> {
        override fun onFailure(call: Call<Map<String, String>>, t: Throwable) {
            adobeTracking.trackError(catalogTag, "server")
            this@CreatePetProfilePresenter.listener.onRequestFailed()
            petView.setProgressVisible(false)
        }

        override fun onResponse(call: Call<Map<String, String>>, response: Response<Map<String, String>>) {
            if (response.isSuccessful && response.body() != null) {
                response.body()?.let {
                    var translations = it
                    // Labels are updated before refreshLabels so the view reads the new texts.
                    translations.run {
                        PetProfileLabels.updateTranslations(translations)
                        petView.refreshLabels()
                    }
                }
            } else {
                adobeTracking.trackError(catalogTag, "server")
                listener.onRequestFailed()
            }
            petView.setProgressVisible(false)
        }
    }

    /**
     * Handles the catalog response: on success it hands the catalogs and the existing profile to
     * the view, and only then sets the mode and title.
     */
    private val catalogCallback = object : Callback<PetCatalogResponse> {
        override fun onFailure(call: Call<PetCatalogResponse>, t: Throwable) {
            adobeTracking.trackError(catalogTag, "server")
            this@CreatePetProfilePresenter.listener.onRequestFailed()
            petView.setProgressVisible(false)
        }

        override fun onResponse(call: Call<PetCatalogResponse>, response: Response<PetCatalogResponse>) {
            if (response.isSuccessful && response.body() != null) {
                response.body()?.let {
                    var catalogs = it
                    petView.setCatalogAndProfile(catalogs, petProfile, staticConfig)
                    updateTitle(petProfile)
                }
            } else {
                adobeTracking.trackError(catalogTag, "server")
                listener.onRequestFailed()
            }
            petView.setProgressVisible(false)
        }
    }

    override fun onGenderSelected(gender: String) {
        paramBody.gender = gender
    }

    /**
     * An empty list leaves any previously stored brand ids in place rather than clearing them.
     */
    override fun onFoodListUpdated(foodList: List<PetModel>) {
        if (!foodList.isEmpty()) {
            paramBody.favouriteFoodBrands = foodList.getIdList()
        }
    }

    override fun onPetTypeSelected(petType: PetModel) {
        paramBody.petType = petType.id
    }

    override fun onBreedSelected(breed: PetModel) {
        paramBody.breed = breed.id
    }

    /**
     * Marks create mode before sending so profileCallback reports the result as a creation.
     */
    override fun onSaveNewProfile(petModel: PetModel?) {
        isCreateMode = true
        trackButtonClick("save_petprofile", petModel?.key)
        submitProfile()
    }

    override fun onBirthdaySelected(birthDayDate: Long) {
        paramBody.birthday = birthDayDate.toString()
    }

    /**
     * Update mode is set first, so it stays set even when the method returns early for a missing
     * URL; the request targets the profile with petId.
     */
    override fun onUpdateProfile(petId: Long, petModel: PetModel?) {
        isCreateMode = false
        var client: PetProfileClient? = null
        trackButtonClick("update_petprofile", petModel?.key)
        var url = staticConfig.apiUrls.myPetProfile?.baseUrl ?: return
        UrlParser.instance.parseHost(staticConfig.paths.fqURL)?.let {
            client = PetProfileClient(url, staticConfig.websites.languageRegionWithHyphen, it, httpClientHelper.getSessionRenewalClientCallAlways())
        }
        client?.updatePetProfile(petId, buildParamBody())?.enqueue(profileCallback)
    }

    /**
     * Replaces any earlier assets, so only the latest photo is sent.
     */
    override fun onPhotoParamsUpdated(assetParam: AssetParam) {
        paramBody.assets = arrayListOf(assetParam)
    }

    /**
     * Shared by create and update requests; isCreate is read when the response arrives, so it
     * reflects the latest mode change. Unlike the load callbacks it leaves the progress indicator
     * alone.
     */
    private val profileCallback = object : Callback<PetProfileResponse> {
        override fun onFailure(call: Call<PetProfileResponse>, t: Throwable) {
            if (isCreate) {
                adobeTracking.trackError(createTag, "server")
            } else {
                adobeTracking.trackError(updateTag, "server")
            }

            listener.onFetchFailed()
        }

        override fun onResponse(call: Call<PetProfileResponse>, response: Response<PetProfileResponse>) {
            // A successful status with an empty body is treated as a failure.
            if (response.isSuccessful && response.body() != null) {
                listener.onProfileSaved(isCreate, response.body() as PetProfileResponse)
            } else {
                if (isCreate) {
                    adobeTracking.trackError(createTag, "server")
                } else {
                    adobeTracking.trackError(updateTag, "server")
                }
                listener.onFetchFailed()
            }
        }
    }

    /**
     * Listeners are registered before loading starts so that view events reach this presenter;
     * consent boxes start ticked only when an existing profile is being edited.
     */
    init {
        petView.setDataListener(this)
        petView.setActionListener(this)
        petView.setProgressVisible(true)
        fetchInitialData()
        if (petProfile != null) {
            petView.setNewsletterConsent(true)
            petView.setCustomerConsent(true)
        }

    }

    fun setPhotoBitmap(uri: Bitmap) {
        petView.setPetPhoto(uri)
    }

    /**
     * Ignores images whose size is not positive, whose base64 conversion yields null, or whose
     * base64 string exceeds 4608000 characters; only accepted images reach the view, together with
     * their encoded data.
     */
    fun onImageUriSelected(uri: Uri) {
        val imageSize = ImageUtils.getImageSizeKb(uri, activity)
        if (imageSize > 0) {
            val base64 = ImageUtils.toBase64Jpeg(uri, activity)
            base64?.let {
                if (it.length <= 4608000) {
                    petView.setPetPhotoFromUri(uri, it)
                }
            }
        }
    }
}
