/*
 * Builds a scrolling form for creating or editing a pet profile and reports the user's choices to
 * host-supplied listeners. The host first sets the three listeners and then calls
 * setCatalogAndProfile. That fills the pet-type spinner and, for an existing profile, binds its
 * fields. Picking a type runs selectPetFromSpinner, which switches visible fields, mandatory
 * markers, the breed spinner and the brand choices. Text edits, checkbox changes and food changes
 * all recompute whether binding.b is enabled, and a click on binding.b saves or updates depending
 * on petId. The shared state is selectedPetType, petFoodList, petFood, selectedFoodBrands, petId
 * and breedIndex.
 */
package de.belvevel.lib.presentation.petprofile.createprofile

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CreatePetProfileBinding
import app.core.PetProfileLabels
import app.dialogs.ActivityNavigator
import app.dialogs.DialogHelper
import app.dialogs.ItemSpacingDecoration
import app.dialogs.getActivity
import app.core.ImageUtils
import app.petprofile.getPlainName
import app.petprofile.getPlainNickname
import app.util2.replaceColorPlaceholder
import adapters.PetModelAdapter
import coil3.SingletonImageLoader
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.petprofile.PetModel
import de.belvevel.lib.api.model.petprofile.catalog.PetCatalogResponse
import de.belvevel.lib.api.model.petprofile.profile.AssetParam
import de.belvevel.lib.api.model.petprofile.profile.PetProfileResponse
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.request.target
import coil3.transform.CircleCropTransformation
import java.util.ArrayList
import java.util.Locale

/**
 * The view registers itself as the listener for clicks, radio-group changes, food taps, text edits
 * and checkbox changes. Each callback arrives at one of the overrides below, and onClick tells the
 * sources apart by view id.
 */
class CreatePetProfileView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs),
    View.OnClickListener,
    RadioGroup.OnCheckedChangeListener,
    FoodAdapter.FoodSelectionListener,
    TextWatcher,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onFinishInflate. Any method that touches binding before inflation completes
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CreatePetProfileBinding
    /**
     * Receives picker, date, food-brand and consent-link requests. It must be set through
     * setListener before any click that uses it.
     */
    private lateinit var listener: PetProfileListener

    /**
     * Null until bindPetProfile or the type spinner sets it. While it is null, every submit-state
     * recompute is skipped, so binding.b keeps the disabled state given in onFinishInflate.
     */
    private var selectedPetType: PetModel? = null
    private lateinit var actionListener: PetProfileActionListener
    private lateinit var dataListener: PetProfileDataListener

    /**
     * The list currently shown by the FoodAdapter, assigned only in setFavouriteFoods.
     * onFoodSelected casts it to MutableList and removes from it in place.
     */
    private lateinit var petFoodList: List<PetModel>
    /**
     * Copy of the catalog brand list for the current type, handed to onFoodBrandsSelected as the
     * available choices. It is assigned only for types that call storeFavouriteFoods, so OTHER
     * leaves the previous value in place.
     */
    private lateinit var petFood: ArrayList<PetModel>
    /**
     * setFavouriteFoods assigns it the same list object as petFoodList, so removals in
     * onFoodSelected also shrink it.
     */
    private var selectedFoodBrands: ArrayList<PetModel> = ArrayList()
    /**
     * Non-null only after bindPetProfile, and it decides whether a click on binding.b calls
     * onUpdateProfile or onSaveNewProfile.
     */
    private var petId: Long? = null
    private lateinit var petCatalog: PetCatalogResponse
    /**
     * Breed position to reapply once the breed spinner has an adapter. A value of 0 means no
     * restore; it is reset on inflation and whenever the pet type changes.
     */
    private var breedIndex = 0

    /**
     * Requests for work the host performs outside this view, such as image pickers, the date
     * picker, brand selection and the consent link.
     */
    interface PetProfileListener {
        fun onOpenGallery()
        fun onOpenCamera()
        fun onFoodBrandsSelected(
            petFoodList: ArrayList<PetModel>,
            selectedFoodList: ArrayList<PetModel>
        )

        fun onShowDatePicker()
        fun onConsentLinkClick()
    }

    /**
     * Receives each value as the user picks it, so the host can assemble the profile without
     * reading the view's state.
     */
    interface PetProfileDataListener {
        fun onGenderSelected(gender: String)
        fun onFoodListUpdated(foodList: List<PetModel>)
        fun onPetTypeSelected(petType: PetModel)
        fun onBreedSelected(breed: PetModel)
        fun onBirthdaySelected(timestamp: Long)
        fun onPhotoParamsUpdated(params: AssetParam)
    }

    /**
     * Called from onClick with the current type. petId chooses between the two methods.
     */
    interface PetProfileActionListener {
        fun onSaveNewProfile(selectedPet: PetModel?)
        fun onUpdateProfile(petId: Long, selectedPet: PetModel?)
    }

    /**
     * Repaints the two checkbox icons, then enables binding.b only if binding.J is checked,
     * binding.y and binding.m are non-empty, and a type-specific condition holds. For example,
     * with type OTHER, binding.J checked, name "Rex", a birthday set and binding.z empty, the
     * button stays disabled. The value read from binding.j changes only binding.k's icon and is
     * not part of the enabling rule.
     */
    private fun updateSubmitButtonState(selectedPetType: PetModel?) {
        val newsletterChecked = binding.J.isChecked
        val dataPolicyChecked = binding.j.isChecked

        val newsletterIconRes =
            if (newsletterChecked) R.drawable.ic_checkbox_checked_orange else R.drawable.ic_checkbox_unchecked_orange
        binding.K.setBackgroundResource(newsletterIconRes)

        val policyIconRes =
            if (dataPolicyChecked) R.drawable.ic_checkbox_checked_orange else R.drawable.ic_checkbox_unchecked_orange
        binding.k.setBackgroundResource(policyIconRes)

        // isNotEmpty only rejects zero-length text, so a name of a single space counts as valid.
        val isNameValid = binding.y.text.isNotEmpty()
        val isBirthdayValid = binding.m.text.isNotEmpty()

        // showOtherPetFields hides binding.F, so for OTHER a non-empty binding.z replaces the food
        // condition.
        if (selectedPetType != null && selectedPetType.id == PetProfileLabels.PetTypeCode.OTHER.type) {
            val isSpeciesValid = binding.z.text.isNotEmpty()
            binding.b.isEnabled =
                newsletterChecked && isNameValid && isBirthdayValid && isSpeciesValid
        } else {
            // setFavouriteFoods sets binding.F.isActivated exactly when the food list is
            // non-empty, so an empty food list disables submission for every non-OTHER type.
            val isFoodListEnabled = binding.F.isActivated
            binding.b.isEnabled =
                newsletterChecked && isNameValid && isBirthdayValid && isFoodListEnabled
        }
    }

    /**
     * Legacy mode renders paragraph tags as blocks separated by blank lines. Both the markers and
     * the consent text go through here.
     */
    private fun toHtml(html: String): Spanned {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Only DOG and CAT forward a breed, matching the only two types for which selectPetFromSpinner
     * configures the breed spinner. Selections under any other type are dropped.
     */
    private fun notifyBreedSelected(breed: PetModel) {
        when (selectedPetType?.id) {
            PetProfileLabels.PetTypeCode.DOG.type -> {
                dataListener.onBreedSelected(breed)
            }

            PetProfileLabels.PetTypeCode.CAT.type -> {
                dataListener.onBreedSelected(breed)
            }

            else -> {
                // no breed for other pet types
            }
        }
    }

    /**
     * Lays binding.F out horizontally with spacing from R.dimen.photoSpace, and setFavouriteFoods
     * later attaches a FoodAdapter to it. The method runs once from onFinishInflate; calling it
     * again would add a second spacing decoration.
     */
    private fun setupPhotoList() {
        val recyclerLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.F.layoutManager = recyclerLayoutManager
        binding.F.itemAnimator = DefaultItemAnimator()
        val space = resources.getDimension(R.dimen.photoSpace).toInt()
        binding.F.addItemDecoration(ItemSpacingDecoration(space))
    }

    /**
     * First sets the spoken label from the current text, then strips every "*" and renders the
     * text with a red asterisk, before it for binding.O and after it for all other views. Because
     * asterisks are stripped first, calling this on each type change shows "Name*" again rather
     * than "Name**": a rendered "Name" plus red star has toString "Name*", which becomes "Name"
     * and then gets one star.
     */
    private fun appendMandatoryMarker(view: TextView) {
        // The localized word appended to spoken labels so screen readers announce the field as
        // required.
        val mandatoryText = resources.getString(R.string.mandatory)

        // --- Accessibility label (plain text) ---
        when (view.id) {
            // binding.L holds raw markup assigned in updateFieldLabels, so it is converted to
            // plain text first to keep tags out of the spoken label.
            binding.L.id -> view.contentDescription =
                Html.fromHtml(view.text.toString(), Html.FROM_HTML_MODE_LEGACY)
                    .toString() + " " + mandatoryText

            // binding.O keeps whatever content description it already has; only its visible text
            // is rewritten.
            binding.O.id -> {
                // the disclaimer keeps its own description
            }

            else -> {
                // This reads view.text before the asterisk is stripped. On a second call for the
                // same view, the spoken label includes the previous "*".
                view.contentDescription = "${view.text} $mandatoryText"
            }
        }

        // --- Visible label (plain text) ---
        val plainText = view.text.toString().replace("*", "")

        // --- Colored asterisk (HTML only here) ---
        val mandatoryMarker = "<font color='red'>*</font>"

        // --- Set visible content ---
        view.text = if (view.id == binding.O.id) {
            // no label before asterisk
            toHtml("$mandatoryMarker$plainText")
        } else {
            // label before asterisk
            toHtml("$plainText$mandatoryMarker")
        }
    }

    /**
     * The three show methods toggle the same six views: DOG and CAT show f, c and F; OTHER shows
     * s, t and o; small pets show t, c and F. Each sets all six, so switching types never leaves a
     * view from the previous layout visible.
     */
    private fun showDogOrCatFields() {
        binding.s.visibility = GONE
        binding.f.visibility = VISIBLE
        binding.t.visibility = GONE
        binding.c.visibility = VISIBLE
        binding.F.visibility = VISIBLE
        binding.o.visibility = GONE
    }

    /**
     * Hiding binding.F here is why updateSubmitButtonState drops the food condition for OTHER.
     */
    private fun showOtherPetFields() {
        binding.s.visibility = VISIBLE
        binding.f.visibility = GONE
        binding.t.visibility = VISIBLE
        binding.c.visibility = GONE
        binding.F.visibility = GONE
        binding.o.visibility = VISIBLE
    }

    private fun showSmallPetFields() {
        binding.s.visibility = GONE
        binding.f.visibility = GONE
        binding.t.visibility = VISIBLE
        binding.c.visibility = VISIBLE
        binding.F.visibility = VISIBLE
        binding.o.visibility = GONE
    }

    /**
     * Item indexes follow the order of options: 0 opens the camera and 1 opens the gallery.
     * Reordering the array requires reordering the when branches as well.
     */
    private fun showPhotoPickerDialog() {
        val options: Array<CharSequence> = arrayOf(
            resources.getString(R.string.take_photo),
            resources.getString(R.string.choose_from_library)
        )
        val builder = AlertDialog.Builder(context, R.style.DialogTheme)
        builder.setItems(options) { di, choose ->
            when (choose) {
                0 -> listener.onOpenCamera()
                1 -> listener.onOpenGallery()
            }
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /** @suppress */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must run before any other use of binding, because every method here reads views through
        // it.
        binding = CreatePetProfileBinding.bind(this)

        binding.E.setOnCheckedChangeListener(this)
        binding.m.setOnClickListener(this)
        binding.G.setOnClickListener(this)
        binding.b.setOnClickListener(this)
        // Starts disabled because the enabling rule only runs once selectedPetType is non-null.
        binding.b.setEnabled(false)
        binding.A.setOnClickListener(this)

        // binding.y, binding.m and binding.z share one afterTextChanged, which recomputes the
        // submit state without checking which field changed.
        binding.y.addTextChangedListener(this)

        binding.m.addTextChangedListener(this)

        binding.z.addTextChangedListener(this)

        // Both checkboxes share the CompoundButton override, which only recomputes the submit
        // state.
        binding.J.setOnCheckedChangeListener(this)
        binding.j.setOnCheckedChangeListener(this)
        binding.L.setOnClickListener(this)
        binding.l.setOnClickListener(this)

        setupPhotoList()
        breedIndex = 0
    }

    /**
     * An empty list leaves the previous adapter and listener on binding.H. Each call otherwise
     * builds a new adapter whose selections go through notifyBreedSelected.
     */
    private fun setupBreedSpinner(petBreed: List<PetModel>) {
        if (petBreed.isNotEmpty()) {
            val breedAdapter = PetModelAdapter(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                petBreed
            )
            binding.H.adapter = breedAdapter
            binding.H.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long
                ) {
                    val breed = breedAdapter.getItem(position)
                    if (breed != null) {
                        notifyBreedSelected(breed)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            // Position 0 is the spinner's default, so only a non-zero breedIndex, stored by
            // bindPetProfile, needs reapplying after the new adapter is set.
            if (breedIndex != 0) {
                binding.H.setSelection(breedIndex)
            }
        }
    }

    /**
     * Refreshes the two gender option texts; refreshLabels calls it.
     */
    private fun setLabelTexts() {
        binding.D.text = PetProfileLabels.genderMale
        binding.C.text = PetProfileLabels.genderFemale
    }

    /**
     * Does nothing unless the host activity is alive. Otherwise it encodes the bitmap as a Base64
     * PNG for the data listener and loads the same bitmap into binding.A. Unlike
     * setPetPhotoFromUri, the data listener here is not notified when the activity is gone.
     */
    fun setPetPhoto(uri: Bitmap) {
        if (ActivityNavigator.isActivityAlive(this.getActivity())) {


            val paramPic = AssetParam()
            paramPic.apply {
                this.data = ImageUtils.toBase64Png(uri)
            }
            dataListener.onPhotoParamsUpdated(paramPic)

            // load the photo cropped to a circle
            val viewImage = binding.A
            val imageLoader = SingletonImageLoader.get(viewImage.context)
            // Coil runs the request asynchronously; the circle crop is applied before the image
            // reaches binding.A.
            val request = ImageRequest.Builder(viewImage.context).data(uri).target(viewImage)
            request.transformations(CircleCropTransformation())
            imageLoader.enqueue(request.build())
        }
    }

    /**
     * Takes an encoding computed by the caller and always forwards it to the data listener. Only
     * the image load into binding.A depends on the activity being alive.
     */
    fun setPetPhotoFromUri(uri: Uri?, encodeString: String) {
        val paramPic = AssetParam()
        paramPic.apply {
            this.data = encodeString
        }
        dataListener.onPhotoParamsUpdated(paramPic)

        if (ActivityNavigator.isActivityAlive(this.getActivity())) {
            // load the photo cropped to a circle
            val viewImage = binding.A
            val imageLoader = SingletonImageLoader.get(viewImage.context)
            val request = ImageRequest.Builder(viewImage.context).data(uri).target(viewImage)
            request.transformations(CircleCropTransformation())
            imageLoader.enqueue(request.build())
        }
    }

    /**
     * An empty list leaves binding.I unchanged. The selection callback reads petCatalog when it
     * fires, so setCatalogAndProfile assigns petCatalog first.
     */
    private fun setPetTypeList(petType: List<PetModel>) {
        if (petType.isNotEmpty()) {
            val adapter = PetModelAdapter(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                petType
            )
            binding.I.adapter = adapter
            binding.I.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long
                ) {
                    val petType = adapter.getItem(position)
                    if (petType != null) {
                        selectPetFromSpinner(petType, petCatalog)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /**
     * Copies the catalog list into a fresh ArrayList, so the list handed to onFoodBrandsSelected
     * is separate from the catalog's own list.
     */
    private fun storeFavouriteFoods(favFood: List<PetModel>) {
        petFood = ArrayList()
        petFood.addAll(favFood)
    }

    /**
     * Always marks binding.O, R, V, T and L as mandatory. It then adds a0 and M for DOG or CAT,
     * only M for small pets, horses, birds and fish, and only Z for OTHER. Type ids outside these
     * cases get no extra markers.
     */
    private fun updateFieldLabels(petType: PetModel) {
        appendMandatoryMarker(binding.O)
        appendMandatoryMarker(binding.R)
        appendMandatoryMarker(binding.V)
        appendMandatoryMarker(binding.T)

        // The consent text is reloaded from resources before marking, so repeated type changes
        // start from the resource text each time.
        binding.L.let { consentText ->
            consentText.text =
                context.getString(R.string.belvevel_data_use_content)
                    .replaceColorPlaceholder(context, R.color.brand_orange)
            appendMandatoryMarker(consentText)
        }

        // binding.l gets rendered HTML with the brand color but no mandatory marker, and its
        // clicks go to onConsentLinkClick.
        binding.l.text = toHtml(
            context.getString(R.string.pet_profile_consent_text)
                .replaceColorPlaceholder(context, R.color.brand_orange)
        )

        when (petType.id) {
            PetProfileLabels.PetTypeCode.DOG.type,
            PetProfileLabels.PetTypeCode.CAT.type -> {
                appendMandatoryMarker(binding.a0)
                appendMandatoryMarker(binding.M)
            }

            PetProfileLabels.PetTypeCode.SMALL_PET.type,
            PetProfileLabels.PetTypeCode.HORSE.type,
            PetProfileLabels.PetTypeCode.BIRD.type,
            PetProfileLabels.PetTypeCode.FISH.type -> {
                appendMandatoryMarker(binding.M)
            }

            PetProfileLabels.PetTypeCode.OTHER.type -> {
                appendMandatoryMarker(binding.Z)
            }
        }
    }

    /**
     * Entry point after the listeners are set. A null profile leaves petId null, so binding.b
     * later creates a new profile.
     */
    fun setCatalogAndProfile(
        petProfileCatalog: PetCatalogResponse, data: PetProfileResponse?,
        staticConfig: StaticConfig
    ) {
        // Must be assigned before setPetTypeList, because selection callbacks pass this field to
        // selectPetFromSpinner.
        petCatalog = petProfileCatalog

        setPetTypeList(petCatalog.PET_TYPES)
        data?.let { bindPetProfile(it, staticConfig) }

    }

    /**
     * Fills the form from a stored profile and records petId for update mode. The breed restore
     * and food list depend on the type branch below. binding.b's text is switched to the update
     * label at the end.
     */
    private fun bindPetProfile(pet: PetProfileResponse, contextConfig: StaticConfig) {
        petId = pet.id

        // indexOf returns -1 if the stored type is not in PET_TYPES. When a match is found, the
        // spinner's selection callback runs selectPetFromSpinner with that type.
        binding.I.setSelection(petCatalog.PET_TYPES.indexOf(pet.petType))

        pet.getPlainName()?.let {
            binding.y.setText(it)
        }
        pet.getPlainNickname()?.let {
            binding.v.setText(it)
        }
        pet.description?.let {
            binding.u.setText(it)
        }

        pet.gender?.let {
            setPetGender(it)
        }
        // The timestamp goes to the data listener unchanged, while the field shows it formatted
        // with a locale built from the configured website language and region.
        pet.birthday?.let {
            val timestamp = it
            val locale = Locale(contextConfig.websites.language, contextConfig.websites.region)
            dataListener.onBirthdaySelected(timestamp)
            binding.m.setText(pet.getBirthdayDate(locale))
        }

        // Only the first asset is shown, and it is loaded only while the activity is alive.
        pet.assets?.firstOrNull()?.let { asset ->
            if (ActivityNavigator.isActivityAlive(getActivity())) {
                // load the photo cropped to a circle
                val viewImage = binding.A
                val imageLoader = SingletonImageLoader.get(viewImage.context)
                val request = ImageRequest.Builder(viewImage.context).data(asset.url).target(viewImage)
                request.transformations(CircleCropTransformation())
                imageLoader.enqueue(request.build())
            }
        }

        pet.petType.let {
            // Set before the type spinner's callback runs, so selectPetFromSpinner sees an
            // unchanged type and keeps the bound foods and breedIndex.
            selectedPetType = it
            when (it?.id) {
                PetProfileLabels.PetTypeCode.DOG.type -> {
                    pet.breed?.let { breed ->
                        breedIndex = petCatalog.BREEDS.DOG.indexOf(breed)
                        // binding.H may not yet have the breed adapter here, so the index is also
                        // kept in breedIndex for setupBreedSpinner to reapply.
                        binding.H.setSelection(breedIndex)
                    }
                    // The brands become the current selection and go through setFavouriteFoods,
                    // which also notifies the data listener and activates binding.F.
                    pet.favouriteFoodBrands?.let { brands ->
                        selectedFoodBrands = brands as ArrayList<PetModel>
                        setFavouriteFoods(brands)
                    }
                }

                PetProfileLabels.PetTypeCode.CAT.type -> {
                    pet.breed?.let { breed ->
                        breedIndex = petCatalog.BREEDS.CAT.indexOf(breed)
                        binding.H.setSelection(breedIndex)
                    }
                    pet.favouriteFoodBrands?.let { brands ->
                        selectedFoodBrands = brands as ArrayList<PetModel>
                        setFavouriteFoods(brands)
                    }
                }

                // OTHER has no catalog lists, so its food brand, species and breed are restored
                // into free-text fields.
                PetProfileLabels.PetTypeCode.OTHER.type -> {
                    pet.foodBrandDescription?.let {
                        binding.x.setText(it)
                    }
                    pet.species?.let {
                        binding.z.setText(it)
                    }
                    pet.breedDescription?.let {
                        binding.w.setText(it)
                    }
                }

                PetProfileLabels.PetTypeCode.SMALL_PET.type,
                PetProfileLabels.PetTypeCode.HORSE.type,
                PetProfileLabels.PetTypeCode.BIRD.type,
                PetProfileLabels.PetTypeCode.FISH.type -> {
                    pet.favouriteFoodBrands?.let {
                        setFavouriteFoods(it)
                    }
                    pet.breedDescription?.let {
                        binding.w.setText(it)
                    }
                }
            }
        }

        // Marks the form as editing an existing profile. A later refreshLabels call sets the text
        // back to the save label.
        binding.b.text = context.resources.getString(R.string.update)
    }

    /**
     * Sets user's favourite food list, update their UI state
     */
    fun setFavouriteFoods(foodList: List<PetModel>) {
        // petFoodList and selectedFoodBrands become the same object. For example, removing one of
        // three foods in onFoodSelected leaves both with two entries.
        petFoodList = foodList
        selectedFoodBrands = foodList as ArrayList<PetModel>

        dataListener.onFoodListUpdated(foodList)

        // A new adapter is attached on every call rather than updating the existing one.
        binding.F.adapter = FoodAdapter(foodList, this)
        // This flag is the food condition read by updateSubmitButtonState. An empty list turns it
        // off.
        binding.F.isActivated = foodList.isNotEmpty()
        selectedPetType?.let { updateSubmitButtonState(it) }
    }

    /**
     * @see FoodAdapter.FoodSelectionListener.onFoodSelected
     * Removes the given food from the current list and updates the UI
     */
    override fun onFoodSelected(petFood: PetModel) {
        // Edits the shown list in place. If the food is not in it, the list is unchanged but the
        // adapter is still rebuilt.
        val updatedFoodList = petFoodList as MutableList<PetModel>
        if (updatedFoodList.isNotEmpty() && updatedFoodList.contains(petFood)) {
            updatedFoodList.remove(petFood)
        }
        setFavouriteFoods(updatedFoodList)
        selectedPetType?.let { updateSubmitButtonState(it) }
    }

    /**
     * Checks the radio button matching the pet's gender
     */
    private fun setPetGender(gender: String) {
        // Only the exact strings "FEMALE" and "MALE", the same ones onCheckedChanged emits, check
        // a button. Any other value leaves both buttons as they were.
        if (gender == "FEMALE") {
            binding.C.isChecked = true
        } else if (gender == "MALE") {
            binding.D.isChecked = true
        }
    }

    /**
     * Assigns pet type object reference, sets field labels, update's the fragment accordingly
     * and passes pet type value to parent view
     */
    private fun selectPetFromSpinner(petType: PetModel, petProfileCatalog: PetCatalogResponse) {
        // Only a change from one non-null type to another resets the breed position and clears the
        // foods. The first selection keeps whatever bindPetProfile restored.
        if (selectedPetType != null && selectedPetType != petType) {
            // Assigned before clearing, so the submit recompute inside setFavouriteFoods uses the
            // new type. For example, switching from DOG to CAT empties the foods, deactivates
            // binding.F and disables binding.b.
            selectedPetType = petType
            breedIndex = 0
            setFavouriteFoods(ArrayList())
        }
        selectedPetType = petType

        dataListener.onPetTypeSelected(petType)

        // Markers are updated before the visibility switch, so each type change reapplies the
        // labels through appendMandatoryMarker.
        updateFieldLabels(petType)

        when (petType.id) {
            PetProfileLabels.PetTypeCode.DOG.type -> {
                showDogOrCatFields()
                setupBreedSpinner(petProfileCatalog.BREEDS.DOG)
                storeFavouriteFoods(petProfileCatalog.BRANDS.DOG)
            }

            PetProfileLabels.PetTypeCode.CAT.type -> {
                showDogOrCatFields()
                setupBreedSpinner(petProfileCatalog.BREEDS.CAT)
                storeFavouriteFoods(petProfileCatalog.BRANDS.CAT)
            }

            PetProfileLabels.PetTypeCode.SMALL_PET.type -> {
                showSmallPetFields()
                storeFavouriteFoods(petProfileCatalog.BRANDS.SMALL_PET)
            }

            PetProfileLabels.PetTypeCode.HORSE.type -> {
                showSmallPetFields()
                storeFavouriteFoods(petProfileCatalog.BRANDS.HORSE)
            }

            PetProfileLabels.PetTypeCode.BIRD.type -> {
                showSmallPetFields()
                storeFavouriteFoods(petProfileCatalog.BRANDS.BIRD)
            }

            PetProfileLabels.PetTypeCode.FISH.type -> {
                showSmallPetFields()
                storeFavouriteFoods(petProfileCatalog.BRANDS.FISH)
            }

            // OTHER skips storeFavouriteFoods and setupBreedSpinner, so petFood and binding.H keep
            // the previous type's data.
            PetProfileLabels.PetTypeCode.OTHER.type -> {
                showOtherPetFields()
            }
        }
    }

    /**
     * @see RadioGroup.OnCheckedChangeListener.onCheckedChanged
     * Overrides [RadioGroup]'s onCheckedChanged listener and passes the selected gender to the data listener
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any id other than binding.D or binding.C, such as -1 when the group is cleared, sends
        // nothing to the data listener.
        val gender: String
        if (binding.D.id == checkedId) {
            gender = "MALE"
            dataListener.onGenderSelected(gender)
        } else if (binding.C.id == checkedId) {
            gender = "FEMALE"
            dataListener.onGenderSelected(gender)
        }
    }

    /**
     * @see CompoundButton.OnCheckedChangeListener.onCheckedChanged
     * Overrides [CompoundButton]'s onCheckedChanged listener and updates the enabled state of the button
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Any checkbox change, including the programmatic ones from the consent setters,
        // re-evaluates the submit rule for the current type.
        selectedPetType?.let { updateSubmitButtonState(it) }
    }

    /** @suppress */
    override fun onClick(v: View?) {

        // A null view yields a null id, which matches no branch.
        val id = v?.id

        when (id) {
            binding.m.id -> listener.onShowDatePicker()

            binding.G.id -> listener.onFoodBrandsSelected(
                petFood,
                selectedFoodBrands
            )

            binding.b.id -> {
                if (petId != null) {
                    // petId is non-null in this branch, set only by bindPetProfile.
                    actionListener.onUpdateProfile(petId!!, selectedPetType)
                } else {
                    actionListener.onSaveNewProfile(selectedPetType)
                }
                // Disabled right after dispatch so a second tap cannot submit twice. It is enabled
                // again by setSubmitEnabled or by the next text or checkbox change.
                setSubmitEnabled(false)
            }

            binding.A.id -> showPhotoPickerDialog()

            binding.L.id -> {
                val context = context
                // The click on the consent label shows the disclaimer text from PetProfileLabels
                // in an OK dialog.
                DialogHelper.showOkDialog(context, PetProfileLabels.newPageDisclaimer).show()
            }

            binding.l.id -> {
                listener.onConsentLinkClick()
            }
        }

    }

    /** @suppress */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        /* Nothing to do here*/
    }

    /** @suppress */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        /* Nothing to do here */
    }

    /** @suppress */
    override fun afterTextChanged(s: Editable?) {
        // Runs after every edit to binding.y, binding.m or binding.z, so each keystroke
        // re-evaluates the submit rule.
        selectedPetType?.let { updateSubmitButtonState(it) }
    }

    /**
     * Needed before binding.b is clicked, because onClick calls actionListener.
     */
    fun setActionListener(listener: PetProfileActionListener) {
        this.actionListener = listener
    }

    fun setListener(listener: PetProfileListener) {
        this.listener = listener
    }

    /**
     * Needed before any type selection, food change, photo or profile bind, since all of these
     * call dataListener.
     */
    fun setDataListener(listener: PetProfileDataListener) {
        this.dataListener = listener
    }

    /**
     * Overrides the computed state until the next text, checkbox or food change recomputes it.
     */
    fun setSubmitEnabled(isEnabled: Boolean) {
        binding.b.isEnabled = isEnabled
    }

    /**
     * Resets label texts to plain values, which removes the red markers added by updateFieldLabels
     * until the next type selection. binding.a0 and binding.Y both receive the breed label.
     */
    fun refreshLabels() {
        binding.Q.text = resources.getString(R.string.required_fields)

        binding.O.text = PetProfileLabels.mandatory
        binding.R.text = PetProfileLabels.types
        binding.Z.text = PetProfileLabels.species
        binding.V.text = PetProfileLabels.name
        binding.W.text = PetProfileLabels.nickname
        binding.a0.text = PetProfileLabels.breed
        binding.Y.text = PetProfileLabels.breed
        binding.T.text = PetProfileLabels.birthday
        binding.N.text = PetProfileLabels.gender
        binding.X.text = PetProfileLabels.picture
        binding.P.text = PetProfileLabels.description
        binding.b.text = PetProfileLabels.save

        binding.y.hint = PetProfileLabels.name
        binding.v.hint = PetProfileLabels.nickname
        binding.w.hint = PetProfileLabels.breed
        binding.z.hint = PetProfileLabels.species
        binding.m.hint = PetProfileLabels.birthdayFieldPlaceholder

        setLabelTexts()
    }

    fun setPetBirthday(birthDay: String) {
        // Setting the text triggers afterTextChanged, so a chosen date immediately re-evaluates
        // the submit rule.
        binding.m.setText(birthDay)
    }

    /**
     * binding.B is shown exactly while binding.e and binding.h are hidden, and the other way
     * round.
     */
    fun setProgressVisible(enabled: Boolean) {
        if (enabled) {
            binding.B.visibility = VISIBLE
            binding.e.visibility = GONE
            binding.h.visibility = GONE
        } else {
            binding.B.visibility = GONE
            binding.e.visibility = VISIBLE
            binding.h.visibility = VISIBLE
        }
    }

    fun getCustomerConsent() = binding.j.isChecked
    /**
     * An empty name, extra information or species returns an empty string, while an empty
     * nickname, food brand or breed returns null.
     */
    fun getPetName() = if (binding.y.text.isNotEmpty()) binding.y.text.toString() else ""
    fun getNickName() = if (binding.v.text.isNotEmpty()) binding.v.text.toString() else null
    fun getMoreInformation() =
        if (binding.u.text.isNotEmpty()) binding.u.text.toString() else ""

    fun getOtherFoodBrand() =
        if (binding.x.text.isNotEmpty()) binding.x.text.toString() else null

    fun getPetBreed() = if (binding.w.text.isNotEmpty()) binding.w.text.toString() else null
    fun getPetSpecies() = if (binding.z.text.isNotEmpty()) binding.z.text.toString() else ""
    /**
     * The explicit call ensures a recompute even when the value is unchanged, since CompoundButton
     * notifies its listener only on an actual change.
     */
    fun setNewsletterConsent(consent: Boolean) {
        binding.J.isChecked = consent
        this.onCheckedChanged(binding.J, consent)
    }

    fun setCustomerConsent(value: Boolean) {
        binding.j.isChecked = value
        this.onCheckedChanged(binding.j, value)
    }

}
