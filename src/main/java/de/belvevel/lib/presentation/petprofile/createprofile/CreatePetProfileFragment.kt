/*
 * Builds the pet form's presenter in onViewCreated from the profile that newInstance stored in the
 * arguments; a null profile means a new pet. Picker results come back by two routes. The gallery
 * and camera launchers pass their image straight to the presenter, while the date and food dialogs
 * call this fragment back as their target fragment. The injected fields must be set before
 * onViewCreated, and the base class does that in onAttach. A successful save hands the profile and
 * the last gallery Uri to the detail screen, then closes the host activity.
 */
package de.belvevel.lib.presentation.petprofile.createprofile

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.tracking2.PageTracker
import app.url.UrlManager
import de.belvevel.lib.R
import de.belvevel.lib.api.model.petprofile.PetModel
import de.belvevel.lib.api.model.petprofile.profile.PetProfileResponse
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.petprofile.petdetail.PetDetailActivity
import java.util.ArrayList
import javax.inject.Inject

/**
 * The create/edit pet profile form: [CreatePetProfileView] shows it, [CreatePetProfilePresenter]
 * loads the catalog and saves the profile. This fragment opens the pickers the view asks for
 * (photo, birthday, food brands) and hands their results back.
 */
internal class CreatePetProfileFragment : CreatePetProfileFragmentBase(),
    CreatePetProfileView.PetProfileListener,
    CreatePetProfilePresenter.PetProfileListener,
    DatePickerFragment.DateSelectionListener,
    PetFoodSelectionDialog.FoodSelectionListener {

    /**
     * Filled by the base class's inject() during onAttach, before any view callback reads them.
     */
    @Inject
    lateinit var contextConfigData: ConfigStore

    @Inject
    lateinit var adobeTracking: PageTracker

    @Inject
    lateinit var httpClientHelper: SessionClientProvider

    @Inject
    lateinit var urlManager: UrlManager

    private lateinit var petView: CreatePetProfileView
    /**
     * Null until onViewCreated. A picker result that arrives earlier only updates photoUri,
     * because the presenter calls are skipped.
     */
    private var presenter: CreatePetProfilePresenter? = null

    /** The gallery image last chosen, shown on the detail screen after saving. */
    private var photoUri: Uri? = null

    /**
     * The launchers are registered as field initializers because AndroidX requires registration
     * before the fragment is created. A cancelled pick yields null and changes nothing.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            photoUri = it
            presenter?.onImageUriSelected(it)
        }
    }

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let {
            // A camera preview has no Uri, so an earlier gallery choice is cleared and the detail
            // screen gets null.
            photoUri = null
            presenter?.setPhotoBitmap(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must be a CreatePetProfileView, or this cast throws.
        petView = inflater.inflate(R.layout.fragment_create_pet_profile, container, false) as CreatePetProfileView
        return petView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        petView.setListener(this)
        // This is the same key that newInstance writes. The value is null when the form was opened
        // for a new pet.
        val petProfile = arguments?.getSerializable(EXTRA_PET_PROFILE) as PetProfileResponse?
        presenter = CreatePetProfilePresenter(
            requireActivity(), petView, contextConfigData.staticConfig, petProfile, this, adobeTracking, httpClientHelper
        )
    }

    override fun onOpenGallery() {
        galleryLauncher.launch("image/*")
    }

    override fun onOpenCamera() {
        // TakePicturePreview takes no input, hence null.
        cameraLauncher.launch(null)
    }

    override fun onFoodBrandsSelected(petFoodList: ArrayList<PetModel>, selectedFoodList: ArrayList<PetModel>) {
        val dialog = PetFoodSelectionDialog.newInstance(petFoodList, selectedFoodList)
        // The dialog reports back to its target fragment.
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, "PetFoodSelectionDialog")
    }

    override fun onShowDatePicker() {
        val dialog = DatePickerFragment.newInstance(contextConfigData.staticConfig)
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, "DatePickerFragment")
    }

    override fun onConsentLinkClick() {
        BaseWebActivity.startWebActivity(
            context, urlManager.toAbsoluteUrl(contextConfigData.staticConfig.paths.dataProtectionPrivacy)
        )
    }

    override fun onDateSelected(date: String, millisecs: Long) {
        // The view shows the formatted date, while the presenter keeps the epoch milliseconds.
        petView.setPetBirthday(date)
        presenter?.setBirthday(millisecs)
    }

    override fun onFoodSelected(selectedFoodList: ArrayList<PetModel>) {
        // Only the view is updated with the chosen foods here.
        petView.setFavouriteFoods(selectedFoodList)
    }

    override fun onProfileSaved(isCreateMode: Boolean, petProfileResponse: PetProfileResponse) {
        // The detail screen shows the saved profile; this form is closed.
        val activity = activity ?: return
        // A detached fragment has already returned above and does nothing. photoUri is null when
        // no gallery image was picked or the camera was used last.
        PetDetailActivity.start(activity, petProfileResponse, photoUri)
        activity.finish()
    }

    override fun onFetchFailed() {
        // The save failed: the button is enabled again so the user can retry.
        petView.setSubmitEnabled(true)
        showError()
    }

    /**
     * Unlike onFetchFailed, this leaves the submit button's state as it is.
     */
    override fun onRequestFailed() {
        showError()
    }

    private fun showError() {
        // No toast is shown once the fragment has no context.
        context?.let { Toast.makeText(it, it.getString(R.string.form_generic_error), Toast.LENGTH_SHORT).show() }
    }

    companion object {
        private const val EXTRA_PET_PROFILE = "EXTRA_PET_PROFILE"

        fun newInstance(petProfile: PetProfileResponse?): CreatePetProfileFragment {
            val fragment = CreatePetProfileFragment()
            // A null profile is stored as null too, so onViewCreated reads back null.
            fragment.arguments = Bundle().apply { putSerializable(EXTRA_PET_PROFILE, petProfile) }
            return fragment
        }
    }
}
