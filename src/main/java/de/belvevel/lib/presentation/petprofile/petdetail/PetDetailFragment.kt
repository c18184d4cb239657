/*
 * Shows one pet's profile screen: a round pet photo, name and subtitle in a collapsing toolbar, a
 * birthday countdown, wishlist and recommendation sections, a vet-search card and a magazine
 * subcategory strip. onCreate reads the profile from the host activity's intent. onViewCreated
 * builds the presenter and sets up the toolbar and lists. onResume re-reads the image URI and asks
 * the presenter to refresh, and the presenter reports back through the PetDetailView callbacks
 * such as showPetProfile and showLoadError. A profile with isDead set gets a reduced layout:
 * greyscale image, no scrolling header, no edit item, and every shopping, vet and feedback section
 * hidden.
 */
package de.belvevel.lib.presentation.petprofile.petdetail

import de.belvevel.R
import android.animation.AnimatorInflater
import android.content.SharedPreferences
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.auth.SessionClientProvider as HttpClientHelper
import app.auth.LoginStatusChecker
import app.base.BaseFragment
import app.binding.DetailScreenBinding
import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat
import app.contextapi.ConfigStore
import app.core.IntentHelper
import app.core.PetProfileLabels
import app.core3.CustomerSettingsManager
import app.dialogs.ActivityNavigator
import app.dialogs.ItemSpacingDecoration
import app.dialogs.TextFormatter
import app.dialogs.bindOrHide
import app.dialogs.DialogHelper
import app.dialogs.setupNavigationAccessibility
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import app.locale.CountryManager
import petprofile.PetTypeColors as PetPlaceholder
import app.petprofile.plainName
import customer.CustomerSettingsData
import app.analytics.Analytics
import app.url.UrlManager
import app.util2.AdvertisingIdProvider
import com.google.android.material.appbar.AppBarLayout
import de.belvevel.lib.api.model.magazine.MenuExportV4
import de.belvevel.lib.api.model.magazine.Navigation
import de.belvevel.lib.api.model.magazine.Subcategory
import de.belvevel.lib.api.model.petprofile.profile.PetProfileResponse
import de.belvevel.lib.feature.wishlist.ui.presentation.WishListActivity
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.size.Scale
import coil3.transform.CircleCropTransformation
import login.LoginNavigator

/**
 * Serves as its own click listener for several views, as the presenter's view, and as the wishlist
 * controller's view, whose load callbacks switch between the wishlist and no-wishlist containers.
 */
class PetDetailFragment : BaseFragment(), WishListProductsController.WishListView, View.OnClickListener,
    PetDetailPresenter.PetDetailView {
    /**
     * Set in onCreateView. Reading binding before then fails on the non-null assertion.
     */
    private var _binding: DetailScreenBinding? = null
    val binding: DetailScreenBinding
        get() = _binding!!
    /**
     * Stays null if there was no activity when onViewCreated ran. The toolbar menu listener
     * asserts it is non-null.
     */
    private var presenter: PetDetailPresenter? = null
    /**
     * Read again from the intent on every resume. When set, bindPetProfile loads this URI instead
     * of the profile's first asset and skips the greyscale filter.
     */
    private var petImageUri: Uri? = null

    /**
     * These dependencies are assigned from outside the class. They must all be set before
     * onViewCreated, because createPresenter and the vet-search setup read them there.
     */
    lateinit var customerSettingsController: CustomerSettingsManager

    lateinit var customerSettingsData: CustomerSettingsData

    lateinit var sharedPreferences: SharedPreferences

    lateinit var loginActivitySelector: LoginNavigator

    lateinit var httpClientHelper: HttpClientHelper

    lateinit var systemUtil: AdvertisingIdProvider

    lateinit var intentUtil: IntentHelper

    lateinit var urlManager: UrlManager

    lateinit var sessionController: LoginStatusChecker

    lateinit var contextConfigData: ConfigStore

    lateinit var countryManager: CountryManager

    /**
     * Comes from the "PET_ID" intent extra in onCreate and is replaced in showPetProfile.
     * onViewCreated reads it without a check, so the extra has to be present.
     */
    lateinit var petProfile: PetProfileResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = activity?.intent
        if (intent != null) {
            // The cast fails if the extra holds any type other than PetProfileResponse.
            val petId = intent.getSerializableExtra("PET_ID")
            if (petId != null) {
                petProfile = petId as PetProfileResponse
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DetailScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The presenter's result is ignored. The return value always comes from the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        presenter?.handleMenuItem(item)
        return super.onOptionsItemSelected(item)
    }

    /**
     * The presenter refresh runs on every resume, including the first one after onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity

        val intent = activity?.intent

        if (intent != null) {
            petImageUri = intent.getParcelableExtra<Uri>("PET_IMAGE_URI")
        }

        // Has no effect when createPresenter found no activity.
        presenter?.refreshPetProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Has to run first, because the menu listener and later callbacks use the presenter.
        createPresenter()

        binding.mpdpToolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        binding.mpdpToolbar.inflateMenu(R.menu.menu_product_detail)

        val editProfileItem = binding.mpdpToolbar.menu.findItem(R.id.menu_edit_profile)
        // Evaluated only once, from the profile read in onCreate. A profile refreshed later
        // through showPetProfile does not change whether the item is visible.
        editProfileItem?.isVisible = !petProfile.isDead
        binding.mpdpToolbar.setOnMenuItemClickListener { item: MenuItem ->
            presenter!!.handleMenuItem(item)
        }

        binding.mpdpToolbar.setupNavigationAccessibility(requireContext())

        tintToolbarIcons(R.color.white)

        // For a deceased pet the header is pinned and has no elevation animation. No offset
        // listener is added, so the icons stay white. The vet search, subcategory list and
        // feedback button are not set up either.
        if (petProfile.isDead) {
            (binding.collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            binding.appBar.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                context, R.animator.appbar_no_elevation
            )
        } else {
            // Dark icons once the header has collapsed below twice its minimum height
            binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset: Int ->
                if (binding.collapsingToolbar.height + verticalOffset
                    < 2 * ViewCompat.getMinimumHeight(binding.collapsingToolbar)
                ) {
                    // verticalOffset is 0 when the bar is fully expanded and grows more negative
                    // as it collapses. Example: with a height of 600 and a minimum of 150, the
                    // threshold is 300. An offset of -350 leaves 250, which gives grey icons,
                    // while -200 leaves 400, which keeps them white.
                    tintToolbarIcons(R.color.greyDark)
                } else {
                    tintToolbarIcons(R.color.white)
                }
            })

            val vetSearch = contextConfigData.staticConfig.paths.vetSearch
            binding.containerVetsearch.bindOrHide(vetSearch)
            // Both vet-search views share this handler. It does nothing when the config has no
            // vet-search path or the fragment has no context.
            val vetClick = { _: View? ->
                context?.let {
                    if (vetSearch != null) {
                        BaseWebActivity.startWebActivity(
                            it,
                            urlManager.toAbsoluteUrl(vetSearch.home)
                        )
                        Analytics.trackAction("app.card.click: vetsearch", null)
                    }
                }
            }
            binding.tabSection.vetSearchButton.setOnClickListener { vetClick(it) }
            binding.tabSection.vetSearchCard.setOnClickListener { vetClick(it) }

            // This is the horizontal list that bindNavigationMenu later gives its
            // SubcategoryAdapter. Passing true adds spacing between items rather than a snap
            // helper.
            setupHorizontalList(binding.recyclerView, true)
            // The only place the feedback button gets a listener, so it only responds for living
            // pets.
            binding.detailSection.feedbackButton.setOnClickListener(this)
        }
    }

    /**
     * Called at the end of each non-deceased bindPetProfile and again from onRetry. Each call
     * builds a new controller against secondRecyclerView and rewrites the caption from the
     * petProfile field.
     */
    private fun bindRecommendations() {
        val activity = activity
        if (activity != null) {
            // No reference to the controller is kept
            WishListProductsController(
                customerSettingsData.wishlist,
                countryManager,
                contextConfigData.staticConfig,
                binding.secondRecyclerView,
                activity,
                this,
                httpClientHelper,
                urlManager
            )

            binding.caption.text = getString(R.string.action_see_products_for, petProfile.plainName)
        }
    }

    /**
     * The fragment instance goes in twice, once as the presenter's view and once in a second role,
     * along with the profile read in onCreate.
     */
    private fun createPresenter() {
        val activity = activity
        if (activity != null) {
            presenter = PetDetailPresenter(
                activity,
                this,
                petProfile,
                contextConfigData,
                sessionController,
                countryManager,
                customerSettingsController,
                customerSettingsData,
                sharedPreferences,
                this,
                loginActivitySelector,
                httpClientHelper,
                systemUtil
            )
        }
    }

    /**
     * Applies the same SRC_ATOP colour to the back arrow and the overflow icon. An icon that is
     * null is skipped.
     */
    private fun tintToolbarIcons(colorRes: Int) {
        binding.mpdpToolbar.navigationIcon?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(requireContext(), colorRes),
                BlendModeCompat.SRC_ATOP
            )
        )
        binding.mpdpToolbar.overflowIcon?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(requireContext(), colorRes),
                BlendModeCompat.SRC_ATOP
            )
        )
    }


    /**
     * Picks the image source first, then fills in the text. Deceased pets return early after their
     * sections are hidden. Living pets get the subtitle, description, birthday countdown, button
     * listeners and recommendations.
     */
    fun bindPetProfile(petProfile: PetProfileResponse) {
        var colorFilter: ColorMatrixColorFilter? = null

        // A URI from the intent takes priority over the profile's stored assets. In this branch no
        // colour filter is assigned to either image view.
        if (petImageUri != null) {
            activity?.let {
                val imageView = binding.myPetImage
                val imageUri = petImageUri
                val loader = imageView.context.imageLoader

                val builder = ImageRequest.Builder(imageView.context).data(imageUri).target(imageView)
                builder.placeholder(PetPlaceholder.placeholderFor(petProfile.petType.id))
                builder.error(PetPlaceholder.placeholderFor(petProfile.petType.id))
                builder.transformations(CircleCropTransformation())
                loader.enqueue(builder.build())
            }
        } else {
            // Becomes null when the profile has no assets. The request still runs with the
            // pet-type placeholder and error drawables.
            val imageUrl = petProfile.assets?.firstOrNull()?.url

            activity?.let {
                val imageView = binding.myPetImage
                val loader = imageView.context.imageLoader

                val builder = ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView)
                builder.scale(Scale.FILL)
                builder.placeholder(PetPlaceholder.placeholderFor(petProfile.petType.id))
                builder.error(PetPlaceholder.placeholderFor(petProfile.petType.id))
                builder.transformations(CircleCropTransformation())
                loader.enqueue(builder.build())

                // A saturation of 0 turns the image into greyscale. For living pets the filter
                // stays null, which clears any filter set by an earlier bind.
                if (petProfile.isDead) {
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f)

                    colorFilter = ColorMatrixColorFilter(matrix)
                }

                // The same filter goes on the side image, so both images turn grey or both stay in
                // colour.
                binding.myPetImage.colorFilter = colorFilter
                binding.sideImage.colorFilter = colorFilter
            }
        }

        binding.myPetImage.contentDescription = petProfile.plainName
        binding.collapsingToolbar.title = petProfile.plainName

        if (petProfile.isDead) {
            // TextFormatter's appendCodePoint adds the given code point to the end of the subtitle
            // string.
            binding.subheading.text = with(TextFormatter) {
                getString(R.string.rainbow_bridge_subtitle).appendCodePoint(0x1F490)
            }
            // Hides every section a deceased pet should not show, including ones that other
            // callbacks may have made visible earlier.
            binding.myPetDescription.visibility = View.GONE
            binding.footerSection.myPetBirthdaySpecial.visibility = View.GONE
            binding.headerSection.myPetBirthdayToday.visibility = View.GONE
            binding.recommendationsContainerDivider.visibility = View.GONE
            binding.viewRecommendationsContainer.visibility = View.GONE
            binding.containerVetsearch.visibility = View.GONE
            binding.containerWishlist.visibility = View.GONE
            binding.containerNoWishlist.visibility = View.GONE
            binding.containerMagazine.visibility = View.GONE
            binding.containerFeedbackBox.visibility = View.GONE

            // Returning here means the image and buttons get no click listeners and
            // recommendations are not bound for a deceased pet.
            return
        }

        // The breed translation and the birthday message are joined with " | ". Without a breed,
        // only the birthday message is shown.
        if (petProfile.breed != null) {
            binding.subheading.text = (
                    petProfile.breed?.translation
                    ) + " | " + petProfile.birthdayMessage
        } else {
            binding.subheading.text = petProfile.birthdayMessage
        }

        // bindOrHide receives the same description, so the view's visibility follows whether there
        // is one.
        binding.myPetDescription.text = petProfile.description
        binding.myPetDescription.bindOrHide(petProfile.description)

        val daysToBirthday = petProfile.daysToBirthday()

        // The countdown texts below are filled in even when this section is hidden, as long as the
        // birthday is not today.
        binding.footerSection.myPetBirthdaySpecial.visibility = if (petProfile.hasBirthdaySoon()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.headerSection.myPetBirthdayToday.visibility = if (petProfile.hasBirthdayToday()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A birthday today shows only the header greeting. Any other day fills in the footer's
        // weeks-and-days countdown.
        if (petProfile.hasBirthdayToday()) {
            binding.headerSection.birthdayTodayTitle.text = getString(
                R.string.pet_birthday_countdown_today,
                petProfile.plainName
            )
        } else {
            binding.footerSection.countdownTitle.text = getString(
                R.string.pet_birthday_countdown,
                petProfile.plainName
            )

            // The day count is split into whole weeks and the days left over. For example, 17
            // gives 2 weeks and 3 days, and 8 gives 1 week and 1 day.
            val weeks = daysToBirthday / 7
            val days = daysToBirthday % 7

            binding.footerSection.weeksValue.text = weeks.toString()
            binding.footerSection.daysValue.text = days.toString()

            // The plural is used only for values above 1. Both 0 and 1 get the singular, so 14
            // days shows "2" with the weeks plural and "0" with the singular day label.
            binding.footerSection.weeksLabel.text = if (weeks > 1) {
                getString(R.string.weeks_plural)
            } else {
                getString(R.string.week)
            }

            binding.footerSection.daysLabel.text = if (days > 1) {
                getString(R.string.days_plural)
            } else {
                getString(R.string.day)
            }
        }

        // These listeners lead to the wishlist, search and full-image screens through onClick.
        binding.myPetImage.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)

        bindRecommendations()
    }

    /**
     * Sets up a non-reversed horizontal list with the default item animator and nested scrolling
     * turned off.
     */
    private fun setupHorizontalList(recyclerView: RecyclerView?, showDividers: Boolean) {
        val doctorsListLayoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        recyclerView?.layoutManager = doctorsListLayoutManager
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.isNestedScrollingEnabled = false

        // With showDividers, items get spacing of the size4 dimension, rounded down to whole
        // pixels. Without it, the list snaps to one item at a time.
        if (showDividers) {
            recyclerView?.addItemDecoration(
                ItemSpacingDecoration(resources.getDimension(R.dimen.size4).toInt())
            )
        } else {
            PagerSnapHelper().attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Shown when the wishlist controller reports a load error. It chooses a bowl image by pet
     * type, with dogs and cats getting their own image and every other type a generic one.
     */
    private fun showNoWishlistState() {
        binding.containerWishlist.visibility = View.GONE
        binding.containerNoWishlist.visibility = View.VISIBLE
        binding.valueText.text =
            getString(R.string.action_see_products_for, petProfile.plainName)

        when (petProfile.petType.id) {
            PetProfileLabels.PetTypeCode.DOG.type -> {
                binding.logoImage.setImageResource(R.drawable.dog_bowl)
            }

            PetProfileLabels.PetTypeCode.CAT.type -> {
                binding.logoImage.setImageResource(R.drawable.cat_bowl)
            }

            else -> {
                binding.logoImage.setImageResource(R.drawable.argus_bowl_bg)
            }
        }
    }

    /**
     * Shown when the wishlist controller reports a successful load.
     */
    private fun showWishlistState() {
        binding.containerWishlist.visibility = View.VISIBLE
        binding.containerNoWishlist.visibility = View.GONE
    }

    /**
     * A failed profile load ends up in the generic OK dialog.
     */
    override fun showLoadError() {
        showGenericError()
    }

    /** The pet profile could not be loaded: a generic error dialog, as the presenter shows for its own failures. */
    private fun showGenericError() {
        DialogHelper.showOkDialog(requireActivity(), getString(R.string.generic_error)).show()
    }

    /**
     * Binds the new profile first and only then stores it in the field. Recommendations are
     * requested only when the activity is alive, a presenter exists and the stored profile is not
     * deceased.
     */
    override fun showPetProfile(petProfile: PetProfileResponse) {
        if (ActivityNavigator.isActivityAlive(activity)) {
            bindPetProfile(petProfile)
            this.petProfile = petProfile

            val presenter = presenter

            if (presenter != null && !this@PetDetailFragment.petProfile.isDead) {
                presenter.loadRecommendations(binding.viewRecommendationsContainer, petProfile)
            }
        }
    }

    /**
     * Also used as the fallback in bindNavigationMenu when there is nothing to show.
     */
    fun hideMagazine() {
        binding.containerMagazine.visibility = View.GONE
    }

    /**
     * Shows the magazine strip only when the menu's navigation has at least one category and the
     * fragment still has a context. Any other case hides it.
     */
    fun bindNavigationMenu(menu: MenuExportV4) {
        val subcategories: Navigation = menu.countries.navigation

        if (subcategories.categories.isNotEmpty()) {
            val context = context

            if (context != null) {
                binding.recyclerView.adapter = SubcategoryAdapter(
                    context, subcategories,
                    object : SubcategoryAdapter.OnSubcategoryClickListener {
                        // Each subcategory opens its own URL in the web activity.
                        override fun onSubcategoryClick(view: View, model: Subcategory) {
                            BaseWebActivity.startWebActivity(
                                this@PetDetailFragment.context,
                                model.url
                            )
                        }
                    }
                )

                binding.containerMagazine.visibility = View.VISIBLE
                return
            }
        }

        hideMagazine()
    }

    /**
     * Sends each click to its action by matching the view's id against the bound views. A null
     * view or any other id does nothing.
     */
    override fun onClick(
        view: View?
    ) {
        when (view?.id) {
            binding.secondaryButton.id -> {
                Analytics.trackAction("app.button.click: saved_products", null)
                val activity = activity

                if (activity != null) {
                    WishListActivity.start(activity)
                }
            }
            binding.primaryButton.id -> {
                Analytics.trackAction("app.button.click: explore_products", null)
                val activity = activity

                if (activity != null) {
                    SearchHomeActivity.start(activity)
                }
            }
            binding.myPetImage.id -> {
                Analytics.trackAction("app.click: pet_image", null)

                // Opens the first stored asset's URL even when the header shows an image from the
                // intent URI. Nothing happens when there are no assets or the first one has no
                // URL.
                if (!petProfile.assets.isNullOrEmpty()) {
                    petProfile.assets?.get(0)?.url?.let {
                        PetImageActivity.start(context, it)
                    }
                }
            }
            // Sends a feedback e-mail using the pet-profile reason and hint strings.
            binding.detailSection.feedbackButton.id -> {
                Analytics.trackAction("app.button.click: pet_feedback", null)
                intentUtil.sendFeedbackEmail(
                    activity,
                    R.string.reason_pet_profile_feedback,
                    R.string.hint_pet_profile_feedback
                )
            }
        }
    }

    /**
     * Wishlist controller callback. The state is only updated while the host activity counts as
     * alive.
     */
    override fun onLoadSuccess() {
        if (ActivityNavigator.isActivityAlive(activity)) {
            showWishlistState()
        }
    }

    /**
     * Wishlist controller callback. It falls back to the no-wishlist state with a bowl image
     * matching the pet type.
     */
    override fun onLoadError() {
        if (ActivityNavigator.isActivityAlive(activity)) {
            showNoWishlistState()
        }
    }

    /**
     * Retrying builds a new wishlist controller rather than reusing the earlier one.
     */
    override fun onRetry() {
        bindRecommendations()
    }

    /**
     * Creates an empty fragment. The pet profile itself comes from the host activity's intent in
     * onCreate.
     */
    companion object Factory {
        fun create(): PetDetailFragment {
            return PetDetailFragment()
        }
    }
}
