/*
 * Shows the saved-products list as a Compose screen fed by SavedProductsViewModel, and turns the
 * view model's one-off BannerAction events into navigation to product pages, search, web pages,
 * links or a variant overlay. onCreateView restores the login flag, starts collecting events on
 * the view lifecycle and builds the ComposeView. onViewCreated registers fragment result listeners
 * for overlay results and refreshes the wishlist whenever the view resumes. Login is opened at
 * most once until its activity result resets or consumes the flag. The lateinit collaborators must
 * be assigned before the view is created, because setContent and the handlers read them.
 */
package wishlist3

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import app.analytics.Analytics
import app.auth.LoginStatusChecker
import app.cart.dialog.CartDialogs
import app.core.IntentHelper
import app.core.PetTypePreferences
import app.core.UrlParser
import app.core3.NavigationIntents
import app.deeplink.DeepLinkLauncher
import app.dialogs.DialogHelper
import app.model.ProductModel
import app.petprofile.PetProfileProvider
import app.registration.RegistrationEligibility
import app.theme.CommonTheme
import app.tracking.SrpOverlayResult
import app.tracking.VariantOverlayFragment
import app.tracking.WishlistOverlayResult
import app.url.UrlManager
import app.web.PageRouter
import app.wishlist.ui.WishlistScreen
import cart.state.BannerAction
import de.belvevel.lib.R
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import login.LoginNavigator
import monitoring.EventLog
import savedproducts.SavedProductsViewModel

/**
 * Fragment whose UI and data both come from the view model; the fragment itself only navigates,
 * shows dialogs and forwards overlay results.
 */
class WishListFragment : BaseWishListFragment() {
    /**
     * Scoped to this fragment through viewModels(), so the state survives configuration changes
     * but not removal of the fragment.
     */
    private val viewModel: SavedProductsViewModel by viewModels()

    /**
     * Stops a second login launch while one is pending. onLoginClicked sets it; a cancelled
     * result, or a return while still logged out, clears it. It is also saved under
     * "isLoginCalled" so recreation keeps it.
     */
    private var loginCalled = false

    /**
     * None of these lateinit fields is checked before use except sectionsUtil in openProductPage;
     * reading one that was never assigned throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var petProfileProvider: PetProfileProvider
    lateinit var loginActivitySelector: LoginNavigator
    lateinit var registerFeatureToggle: RegistrationEligibility
    lateinit var urlManager: UrlManager
    lateinit var sectionsUtil: PageRouter
    lateinit var sessionController: LoginStatusChecker
    lateinit var appIntentHelper: NavigationIntents
    lateinit var deepLinkingActivityHelper: DeepLinkLauncher
    lateinit var intentUtil: IntentHelper

    private fun openProductDetail(effect: BannerAction.GoToPdp) {
        ProductDetailActivity.startWithArguments(requireActivity(), effect.arguments)
    }

    private fun openSearch() {
        SearchHomeActivity.start(requireContext())
    }

    /**
     * The when covers the five BannerAction cases. Dismiss opens the search screen rather than
     * just closing the banner.
     */
    private fun handleEffect(effect: BannerAction) {
        when (effect) {
            BannerAction.Dismiss -> openSearch()
            is BannerAction.OpenOverlay -> showVariantOverlay(effect.productModel)
            is BannerAction.GoToConditions -> openWebUrl(effect.url)
            is BannerAction.OpenAntiparasiticBanner -> openLink(effect.link)
            is BannerAction.GoToPdp -> openProductDetail(effect)
        }
    }

    private fun observeWishList() {
        // Collection runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed and started again on the next onCreateView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collectLatest { handleEffect(it) }
        }
    }

    private fun onLoginClicked() {
        // Ignored when a login is already pending or the fragment is not attached, so repeated
        // taps start only one login activity.
        if (!loginCalled && activity != null) {
            loginCalled = true

            loginActivitySelector.openLogin(requireActivity(), "saved_products")
        }
    }

    @Suppress("DEPRECATION")
    private fun onPathResult(requestKey: String, result: Bundle) {
        val srpOverlay =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable(
                    "srp_overlay",
                    SrpOverlayResult::class.java
                )
            } else {
                result.getParcelable<SrpOverlayResult>("srp_overlay")
            }
        srpOverlay?.productPath?.let { openProductPage(it) }

        val sellerOverlay =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable(
                    "seller_information",
                    SrpOverlayResult::class.java
                )
            } else {
                result.getParcelable<SrpOverlayResult>("seller_information")
            }
        // Links tapped inside the seller dialog go through openExternalUrl and so open in an
        // external activity.
        sellerOverlay?.sellerModel?.let {
            CartDialogs()
                .showSellerDialog(it, requireContext()) { url -> openExternalUrl(url) }
        }
    }

    @Suppress("DEPRECATION")
    private fun onWishlistResult(requestKey: String, result: Bundle) {
        val wishlistResult =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable(
                    "data_variant_list_wishlist",
                    WishlistOverlayResult::class.java
                )
            } else {
                result.getParcelable<WishlistOverlayResult>("data_variant_list_wishlist")
            }
        // A bundle without the wishlist parcelable changes nothing. Otherwise the chosen articles
        // replace the variants of that product in the view model.
        wishlistResult?.let {
            viewModel.updateProductVariants(
                it.productId,
                it.articleList
            )
        }
    }

    /**
     * A null url is ignored without notice.
     */
    private fun openWebUrl(url: String?) {
        url?.let {
            BaseWebActivity.startWebActivity(
                activity,
                it
            )
        }
    }

    /**
     * Show variant overlay
     */
    private fun showVariantOverlay(product: ProductModel) {
        // Both analytics calls run before the lifecycle check, so the click is logged even when
        // the overlay is not shown.
        EventLog.logEvent("app.saved_products.variant_overlay.click: open", null)
        Analytics.logEventSanitized("app.saved_products.variant_overlay.click: open", null)
        // show() commits a fragment transaction, which fails after the state is saved, so the
        // overlay opens only while the fragment is at least STARTED.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // The articles are copied into a new ArrayList. The two flags mark the overlay as the
            // wishlist variant picker rather than the plain product-variant one.
            val variantOverlayFragment = VariantOverlayFragment.newInstance(
                ArrayList(product.articles),
                product.path,
                product.shopIdentifier.toString(),
                product.shopChoice,
                isProductVariants = false,
                isWishListProductVariants = true
            )
            variantOverlayFragment.show(
                parentFragmentManager,
                ""
            )
        }
    }

    private fun openExternalUrl(url: String) {
        // The scheme is normalised before parsing. The intent is then resolved to one external
        // activity; if the intent or the match is null, nothing opens.
        val uri = UrlParser.ensureHttpScheme(url).toUri()
        val browserIntent = intentUtil.buildViewIntent(uri)
        val ri = intentUtil.findExternalActivity(browserIntent, requireActivity())
        if (ri != null && browserIntent != null) {
            val packageName = ri.applicationInfo.packageName
            // Setting the component makes the intent explicit, so it starts exactly the resolved
            // activity.
            browserIntent.component =
                ComponentName(
                    packageName, ri.name
                )
            startActivity(browserIntent)
        }
    }

    private fun openProductPage(
        url: String, isSponsoredProduct: Boolean = false
    ) {
        activity?.let {
            // Without an initialized sectionsUtil, every url goes to the deep-link launcher.
            // Product detail urls are joined to baseUrl by plain concatenation with no separator
            // added, so the path has to fit directly after it.
            if (this::sectionsUtil.isInitialized && sectionsUtil.isProductDetailsPath(UrlParser.getPath2(url))) {
                appIntentHelper.openProductDetail(
                    urlManager.baseUrl + url,
                    "saved_products_page",
                    isSponsoredProduct
                )
            } else {
                deepLinkingActivityHelper.launch(
                    url,
                    false
                )
            }
        }
    }

    /**
     * Staying logged out clears the flag so the login button works again. The wishlist is
     * refreshed in both cases.
     */
    private fun onLoginReturned() {
        if (!sessionController.isLoggedIn()) {
            loginCalled = false
        }

        viewModel.refreshWishlist()
    }

    /**
     * Unlike openExternalUrl, the intent is implicit, so the system picks the handler.
     */
    fun openLink(link: String?) {
        link?.let { startActivity(Intent(Intent.ACTION_VIEW, it.toUri())) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1357 is the login result: OK refreshes, CANCELED resets the flag, and any other
        // result code leaves it set. Request 1001 shows the thank-you dialog only when OK comes
        // with isWebFeedbackSuccess set to true.
        if (requestCode == 1357 && resultCode == Activity.RESULT_OK) {
            onLoginReturned()
        } else if (requestCode == 1357 && resultCode == Activity.RESULT_CANCELED) {
            loginCalled = false
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra("isWebFeedbackSuccess", false)) {
                val alert = DialogHelper.showSimpleMessageDialog(
                    requireContext(),
                    getString(R.string.thank_you),
                    getString(R.string.your_feedback_has_been_submitted_successfully)
                )
                alert.show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Restoring the flag keeps a login that started before recreation from being launched a
        // second time.
        if (savedInstanceState != null) {
            loginCalled = savedInstanceState.getBoolean("isLoginCalled")
        }

        observeWishList()

        // The pet type is read once per view creation, with cat as the default, so later
        // preference changes appear only after the view is rebuilt.
        val petType: String = PetTypePreferences.getPetType(
            sharedPreferences,
            PetTypePreferences.PetModule.DEFAULT,
            PetTypePreferences.PetType.cat
        )

        return ComposeView(requireContext()).apply {
            // Disposes the composition together with the fragment's view tree rather than when the
            // window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Each new uiState triggers recomposition, and the paging flow is turned into lazy
                // items for the list.
                val uiState by viewModel.uiStateFlow.collectAsState()
                val userCartState = viewModel.cartState.collectAsLazyPagingItems()

                CommonTheme {
                    WishlistScreen(
                        paginationData = userCartState,
                        state = uiState,
                        errors = viewModel.actionFlow,
                        hasAccount = registerFeatureToggle.isEnabled(),
                        petType = petType,
                        isDog = petProfileProvider.isDogOnly(),
                        onBackClicked = { activity?.onBackPressed() },
                        onLoginClicked = ::onLoginClicked
                    )
                }
            }
        }
    }

    /**
     * The view model is asked to reload recommendations each time the fragment leaves its
     * activity.
     */
    override fun onDetach() {
        super.onDetach()
        viewModel.reloadRecommendations()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isLoginCalled", loginCalled)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Both listeners sit on the activity's fragment manager with this fragment as lifecycle
        // owner. Results are delivered only while it is at least STARTED, and registering again
        // for the same key replaces the previous listener.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "path_result",
            this
        ) { requestKey, result -> onPathResult(requestKey, result) }

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "wishlist_overlay",
            this
        ) { requestKey, result -> onWishlistResult(requestKey, result) }

        // The wishlist refreshes every time the view lifecycle reaches RESUMED, for example on
        // returning from a product page.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) { viewModel.refreshWishlist() }
        }
    }

    companion object
}
