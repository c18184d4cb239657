/*
 * Shows a product's details tab in one of two layouts: a classic DetailTabView, or a carousel
 * built from view binding and Compose. The layout is picked once per fragment from the UI variant.
 * ProductDetailViewModel owns all state: the fragment collects its uiState to draw the baseline
 * view, the variants and the recommendations, and collects its one-off effects to navigate, show
 * dialogs or open web pages. User input from both layouts goes back to the view model as variant
 * updates. An auto-scroll helper on the tab's RecyclerView runs only while the view is at least
 * STARTED (or RESUMED after a CTA overlay result), and stops on pause, on view destruction and
 * when the cart overlay opens.
 */
package de.belvevel.lib.feature.pdp.ui.presentation.details

import app.analytics.Analytics as AnalyticsTracker
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import tracking2.CartAnalytics
import app.referrer.BaseDialogFragment as BaseFragment
import cart.actions.CartActionsConfigurator as CartOverlayFragment
import app.domain.CartActionsOverlayArguments as CartOverlayArguments
import app.domain.ProductFlow as CartOverlaySource
import app.cart.articles.CartTracking as CartOverviewTracking
import app.contextapi.ConfigStore as ContextConfigData
import app.locale.CountryManager
import customer.CustomerSettingsData
import app.core3.CustomerSettingsManager as CustomerSettingsController
import databinding.FragmentDetailTabCarouselBinding
import de.belvevel.lib.presentation.common.footer.FooterView
import de.belvevel.lib.R
import de.belvevel.lib.api.model.recommendation.RecoResponseItem
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.pdp.cartcomponent.CartAddRemoveView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartDropDownView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartNotificationView
import de.belvevel.lib.presentation.web.ZappVideoWebview
import app.cart.dialog.CartDialogs as InfoDialogHelper
import app.core.IntentHelper
import app.core.UrlParser as UrlUtil
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import login.LoginNavigator
import app.mapping.resetArticleModel
import app.model.ProductCatalogModel as ProductDetailModel
import app.model.ProductVariantData as ProductVariantDataModel
import app.model.SellerModel
import navigation.PageNavigator
import app.recommendation.RecommendationClient
import pdp.details.ProductDetailArguments
import app.product2.PdpTabType as ProductTab
import app.cart.ui.CartControlsActions as CartSectionActions
import pdpcomposables.CarouselProgressBar
import pdpcomposables.CartSection
import pdpcomposables.ProductCarouselHeader
import pdpstate.ProductDetailEffect
import app.product2.ProductState as ProductDetailState
import app.content.ProductDetailViewModel
import app.recommendation.ui.RecommendationsController as RecommendationsUtil
import app.auth.LoginStatusChecker as SessionController
import slideshow.SlideShowFragment
import testing.TestingHelper
import app.tracking2.PageTracker as AdobeTracking
import app.tracking2.VariantManager
import uiutils.AutoScrollHelper
import app.snackbar.SnackbarMessage as SnackbarEvent
import app.snackbar.MessageQueue as SnackbarManager
import app.url.UrlManager
import app.tracking.AppCartTracker as ProductVariantTracking
import app.theme.CommonTheme
import androidx.viewpager.widget.ViewPager

/**
 * Implements the listener interfaces of the baseline view, the cart controls, the footer and the
 * recommendations controller, so callbacks from any of them land here and are mostly turned into
 * view-model calls, tracking or navigation.
 */
class DetailTabFragment : DetailTabFragmentBase(), DetailTabView.ProductDetailListener,
    RecommendationsUtil.RecommendationsView,
    CartAddRemoveView.CartAddRemoveListener, CartDropDownView.CartDropDownListener,
    CartNotificationView.CartNotificationListener, FooterView.FooterListener {

    companion object

    @Inject
    lateinit var contextConfigData: ContextConfigData

    @Inject
    lateinit var customerSettingsController: CustomerSettingsController

    @Inject
    lateinit var customerSettingsData: CustomerSettingsData

    @Inject
    lateinit var countryManager: CountryManager

    @Inject
    lateinit var sessionController: SessionController

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var loginActivitySelector: LoginNavigator

    @Inject
    lateinit var appsFlyerCartAnalytics: CartAnalytics

    @Inject
    lateinit var adobeTracking: AdobeTracking

    @Inject
    lateinit var productVariantTracking: ProductVariantTracking

    @Inject
    lateinit var cartOverviewTracking: CartOverviewTracking

    @Inject
    lateinit var urlManager: UrlManager

    @Inject
    lateinit var intentUtil: IntentHelper

    @Inject
    lateinit var testingHelper: TestingHelper

    /**
     * Assigned only by inflateDetailTab and never when the carousel is inflated; the code reads it
     * only on paths guarded by a BASELINE display mode.
     */
    private lateinit var detailTabView: DetailTabView
    /**
     * Built in onViewCreated before the observers start; callers that can run earlier, such as
     * updateWishlistButton, check isInitialized first.
     */
    private lateinit var recommendationsUtil: RecommendationsUtil
    /**
     * Carousel binding, non-null only between inflateCarousel and onDestroyView; reads go through
     * ?. so calls made after the view is gone do nothing.
     */
    private var binding: FragmentDetailTabCarouselBinding? = null
    /**
     * One auto-scroll helper lives for the whole fragment and is re-attached to each new
     * RecyclerView through setupRecyclerView.
     */
    private val helper = AutoScrollHelper()
    /**
     * Set from outside through setPath and handed to getStockReminderUrl; it stays null until
     * then.
     */
    private var path: String? = null

    /**
     * Receives errors, messages and close requests; set in onAttach from the fragment manager or
     * later by setListener, and every call on it is skipped while it is null.
     */
    private var listener: DetailTabListener? = null
    /**
     * Read from the fragment arguments in onCreate; startObservers and trackOutOfStock use its
     * productId, so the arguments must be present before the view is created.
     */
    private lateinit var productDetailArguments: ProductDetailArguments

    private val viewModel: ProductDetailViewModel by viewModels()

    // The testing helper forces the baseline layout
    private val displayMode by lazy {
        // Lazy, so the variant is read once per fragment instance and the layout chosen in
        // onCreateView stays the same for onViewCreated and every later BASELINE check.
        if (testingHelper.isTestingModeEnabled()) {
            VariantManager.UiVariant.BASELINE
        } else {
            VariantManager.uiVariant
        }
    }
    /**
     * Holds the current auto-scroll collection started by observeLifecycleState;
     * observeLifecycleState cancels the previous one before replacing it, and closeActivity
     * cancels and clears it.
     */
    private var collectionJob: Job? = null

    /**
     * Implemented by a host fragment that shows errors, messages and the max-quantity notice and
     * closes the details; the methods below only forward to it.
     */
    interface DetailTabListener {
        fun displayError(isGeneric: Boolean)
        fun closeDetails()
        fun displayMessage(text: Int)
        fun displayMaxQuantity(maxQuantityAllowed: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed getParcelable overload exists from API 33 on; older releases need the
        // deprecated untyped call. Without the arguments onCreate returns early, before the result
        // listener is registered, and productDetailArguments stays unset.
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "PRODUCT_DETAIL_ARGUMENTS",
                ProductDetailArguments::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<ProductDetailArguments>(
                "PRODUCT_DETAIL_ARGUMENTS"
            )
        } ?: return
        productDetailArguments = args

        // The overlay answers under the same key it uses in the result bundle, so
        // onCtaOverlayResult reads the parcelable with the request key itself.
        setFragmentResultListener("cta_overlay_result") { key, bundle ->
            onCtaOverlayResult(key, bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // With the variant experiment off or testing mode on, the baseline view is inflated;
        // otherwise the lazily chosen displayMode picks the layout. The when below is an
        // expression, so it must name every UiVariant.
        if (!VariantManager.isVariantEnabled || testingHelper.isTestingModeEnabled()) {
            return inflateDetailTab(inflater, container)
        } else {
            return when (displayMode) {
                VariantManager.UiVariant.BASELINE -> {
                    inflateDetailTab(inflater, container)
                }

                VariantManager.UiVariant.CAROUSEL_PROGRESS_BAR,
                VariantManager.UiVariant.CAROUSEL_LARGE_TITLES, VariantManager.UiVariant.CAROUSEL_PROGRESS_BAR_OVERLAY -> {
                    inflateCarousel(inflater, container)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must follow the layout inflated in onCreateView: BASELINE wires the
        // DetailTabView, the two progress-bar variants build the carousel with its delayed
        // progress bar, and large titles build it without the bar.
        when (displayMode) {
            VariantManager.UiVariant.BASELINE -> {
                bindDetailTab()
            }

            VariantManager.UiVariant.CAROUSEL_PROGRESS_BAR, VariantManager.UiVariant.CAROUSEL_PROGRESS_BAR_OVERLAY -> {
                initializeCarousel(true)
            }

            VariantManager.UiVariant.CAROUSEL_LARGE_TITLES -> {
                initializeCarousel(false)
            }

        }
        // Created before startObservers so the recommendations collector can render into the
        // container as soon as state arrives.
        recommendationsUtil = RecommendationsUtil(
            requireActivity(),
            this,
            contextConfigData.staticConfig,
            sessionController,
            sharedPreferences,
            loginActivitySelector,
            RecommendationClient.PageType.NATIVE_PDP.value
        )
        // The collectors are launched first, and startObservers ends by loading the product;
        // auto-scroll is then bound to STARTED.
        startObservers()
        observeLifecycleState()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground reloads the product and re-attaches the auto-scroll helper
        // to the current RecyclerView.
        viewModel.refresh()
        refreshRecyclerView()

    }

    /**
     * Handles the CTA overlay's answer: a variant returned in the bundle updates the view model,
     * and without one only the auto-scroll restart below happens.
     */
    private fun onCtaOverlayResult(requestKey: String, bundle: Bundle) {
        val productModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(requestKey, ProductVariantDataModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<ProductVariantDataModel>(requestKey)
        }
        productModel?.let {
            viewModel.applyCtaOverlayResult(it)
        }
        // Replaces the collection with one bound to RESUMED; the older job is cancelled, so one
        // auto-scroll runs at a time.
        observeLifecycleState(Lifecycle.State.RESUMED)
    }

    /**
     * Finds the tab's RecyclerView in whichever layout is shown; after onDestroyView the carousel
     * path yields null, which is still passed on to the helper.
     */
    private fun refreshRecyclerView() {
        val baseline = displayMode == VariantManager.UiVariant.BASELINE
        val rv: RecyclerView? = if (baseline) {
            detailTabView.findViewById(R.id.tab_recyclerview)
        } else {
            binding?.detailTabContent?.tabRecyclerview
        }
        setupRecyclerView(rv)
    }

    override fun onPause() {
        super.onPause()
        // With the default STARTED binding, pausing does not cancel the repeatOnLifecycle block,
        // so the helper is stopped here directly.
        stopScheduledWork()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped after the helper stops, so no later carousel lookup reaches views
        // of a destroyed layout.
        stopScheduledWork()
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scans the fragments of this fragment's manager; when several implement the listener, the
        // last one in the list wins. setListener can replace it afterwards.
        for (fragment in requireFragmentManager().fragments) {
            if (fragment is DetailTabListener) {
                listener = fragment
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code used by openOutOfStockNotification, so this handles the
        // stock-reminder web page. A success flag in its result shows a confirmation dialog, and
        // isAdded guards getString against a detached fragment.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            val isSuccess = data.getBooleanExtra("isWebFeedbackSuccess", false)
            if (isAdded && isSuccess) {
                showInfoDialog(
                    getString(R.string.send_response_dialog_title_text),
                    getString(R.string.send_response_dialog_message_text)
                )
            }
        }
    }

    override fun onCountDecreased(
        cartAddRemoveView: CartAddRemoveView, updatedQuantity: Int
    ) {
        // The baseline stepper's decrease always counts as a tracked cart change, unlike the
        // increase and drop-down callbacks, which pass their own flag.
        val quantity = updatedQuantity
        // Each cart callback copies the selected variant with the new quantity and hands it to the
        // view model; with no selected variant the input is ignored.
        viewModel.uiState.value.selectedVariant?.let { model ->
            viewModel.updateVariant(
                model.copy(
                    cartValue = quantity
                ).withAddToCartTracking(true))
        }
    }

    override fun onSelectionChanged(
        cartDropDownView: CartDropDownView,
        quantity: Int,
        trackAddToCartEvent: Boolean
    ) {
        viewModel.uiState.value.selectedVariant?.let { model ->
            viewModel.updateVariant(model.copy(cartValue = quantity).withAddToCartTracking(trackAddToCartEvent))
        }
    }

    override fun onCountIncreased(
        cartAddRemoveView: CartAddRemoveView,
        quantity: Int,
        trackAddToCartEvent: Boolean
    ) {
        viewModel.uiState.value.selectedVariant?.let { model ->
            viewModel.updateVariant(model.copy(cartValue = quantity).withAddToCartTracking(trackAddToCartEvent))
        }
    }

    override fun onNotifyMeClick() {
        viewModel.uiState.value.selectedVariant?.let { model ->
            openOutOfStockNotification(model.itemId, model.variantId)
        }
    }

    override fun onShippingCostLinkClick() {
        AnalyticsTracker.trackAction("app.pdp.click: shipping_cost", null)
        // Without a configured shipping-costs URL the click is tracked but nothing opens.
        urlManager.shippingCostsUrl?.let {
            BaseWebActivity.startWebActivity(context, it)
        }
    }

    override fun showResourceMessage(text: Int) {
        listener?.displayMessage(text)
    }

    override fun onSellerPageRequested(url: String) {
        BaseWebActivity.startWebActivity(context, url)
    }

    override fun onAccountRequested() {
        openAccountPage()
    }

    override fun onAntiparasiticBannerClick() {
        AnalyticsTracker.trackAction("app.pdp.click: antiparasitic", null)
        val antiParasiticBannerLink =
            contextConfigData.staticConfig.apiUrls.antiParasiticBannerLink
        // The banner opens in an external viewer only when the static config carries a link;
        // otherwise only the tracking above happens.
        if (antiParasiticBannerLink?.bannerLink != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(antiParasiticBannerLink.bannerLink)))
        }
    }

    override fun showError(isGeneric: Boolean) {
        listener?.displayError(isGeneric)
    }

    override fun onShippingCostClick() {
        AnalyticsTracker.trackAction("app.pdp.click: shipping_cost", null)
        urlManager.shippingCostsUrl?.let {
            BaseWebActivity.startWebActivity(context, it)
        }
    }

    override fun onFooterShown() {}

    override fun onClose() {
        listener?.closeDetails()
    }

    /**
     * Tracks the click, then opens the variant's stock-reminder page in the app's web activity;
     * its result comes back to onActivityResult under request code 1001. Nothing opens without a
     * context, or when the URL manager returns no URL for the path.
     */
    override fun openOutOfStockNotification(
        articleId: Long,
        variantId: Long
    ) {
        trackOutOfStock(variantId)
        val url = urlManager.getStockReminderUrl(path, variantId)
        if (context != null && url != null) {
            val intent = Intent(context, BaseWebActivity::class.java)
            intent.putExtra("WEB_URL", url)
            startActivityForResult(intent, 1001)
        }
    }

    override fun onFooterDismissed() {}

    /**
     * Renders each recommendation into the container of the active layout, in list order; if that
     * container is missing, nothing is drawn.
     */
    override fun showRecommendations(recommendations: List<RecoResponseItem>) {
        val baseline = displayMode == VariantManager.UiVariant.BASELINE
        val container: LinearLayout? = if (baseline) {
            detailTabView.recommendationsContainer
        } else {
            binding?.recommendationsContainer
        }
        if (container != null) {
            var isFirst = false

            for (recommendation in recommendations) {
                recommendationsUtil.renderRecommendations(
                    recommendation,
                    container,
                    countryManager,
                    customerSettingsController,
                    customerSettingsData,
                    sharedPreferences,
                    isFirst,
                    "native_pdp"
                )
                isFirst = true
            }
        }
    }

    override fun notifyMaxQuantity(maxQuantityAllowed: Int) {
        listener?.displayMaxQuantity(maxQuantityAllowed)
    }

    override fun onCartClicked() {
        onNotifyMeClick()
    }

    /**
     * These three carry the shared auto-scroll helper: setupRecyclerView attaches it,
     * runScheduledWork runs it from the lifecycle-bound job, and stopScheduledWork halts it.
     */
    override fun stopScheduledWork() {
        helper.stop()
    }

    override fun setupRecyclerView(recyclerView: RecyclerView?) {
        helper.attach(recyclerView)
    }

    override suspend fun runScheduledWork() = helper.autoScroll()

    // The ratings are on the reviews tab. The tabs before it are always shown, so its page index
    // is its ordinal.
    override fun onRatingsRequested() {
        (view?.parent as? ViewPager)?.currentItem = ProductTab.REVIEW.ordinal
    }

    /**
     * Disclaimer requests switch to the same reviews page as ratings.
     */
    override fun onDisclaimerRequested() = onRatingsRequested()

    override fun onVariantAddToCart(articleId: Long, variantId: Long) =
        openOutOfStockNotification(articleId, variantId)

    override fun onIxnobexInfoRequested() = viewModel.showIxnobexInfo()

    // Saved products belong to the account: logged out, the heart opens the login instead.
    override fun onWishListClicked() = if (sessionController.isLoggedIn()) viewModel.loadFavoriteState() else openLoginActivity()

    override fun onCartClicked2() = showCartOverlay()

    override fun clearRecommendations() {
        val baseline = displayMode == VariantManager.UiVariant.BASELINE
        (if (baseline) detailTabView.recommendationsContainer else binding?.recommendationsContainer)?.removeAllViews()
    }

    override fun showError() = showError(false)

    // Fragment Methods
    fun setListener(detailTabListener: DetailTabListener) {
        // Overrides the listener found in onAttach.
        listener = detailTabListener
    }

    fun setPath(path: String) {
        this.path = path
    }

    fun setProductDetailModel(productDetailModel: ProductDetailModel) {
        // The model goes straight to the view model; both layouts update through uiState.
        viewModel.updateProductDetailModel(productDetailModel)
    }

    /** After a login that the host screen started, the product is reloaded as on resume. */
    fun handleAddToCart() {
        viewModel.refresh()
    }

    fun updateWishlistButton(loginComplete: Boolean) {
        // May run before onViewCreated has built the controller; in that case the saved-product
        // state is not restored.
        if (::recommendationsUtil.isInitialized) {
            recommendationsUtil.restoreSavedProduct(loginComplete, "native_pdp")
        }
    }

    override fun openLoginActivity() {
        // requireActivity would throw while detached, so the call is skipped then.
        if (activity != null) {
            loginActivitySelector.openLogin(requireActivity(), "native_pdp")
        }
    }

    fun openAccountPage() {
        // When logged in, the view model is told before the page opens. When logged out, the login
        // screen opens instead, and this method does not open the account page afterwards.
        if (sessionController.isLoggedIn()) {
            viewModel.onAccountOpened()
            PageNavigator.open(context)
        } else {
            openLoginActivity()
        }
    }

    // Methods to interact with Composables.
    private fun initializeCarousel(
        showTimer: Boolean
    ) {
        // Runs only in the carousel layouts, where binding is set; both Compose views collect
        // uiState and redraw on every emission.
        binding?.apply {
            // Compositions are disposed with the view's lifecycle, so they are rebuilt with each
            // new view instead of outliving it.
            val strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            headerComposeView.setViewCompositionStrategy(strategy)
            headerComposeView.setContent {
                val state = viewModel.uiState.collectAsState()
                CommonTheme {
                    ProductCarouselHeader(
                        displayMode,
                        state.value,
                        Modifier.wrapContentHeight().fillMaxWidth(),
                        this@DetailTabFragment::onTooltipClick
                    )
                }
            }
            cartComposeView.setViewCompositionStrategy(strategy)
            cartComposeView.setContent {
                val state = viewModel.uiState.collectAsState()
                CommonTheme {
                    Box(modifier = Modifier.wrapContentHeight().fillMaxWidth()) {
                        // The actions are, in order: add one item, increase, decrease, notify me
                        // and pick a quantity. Each reads selectedVariant from the latest state at
                        // click time; with a cart value of 2, increase sends 3 and decrease sends
                        // 1, always with add-to-cart tracking on.
                        CartSection(
                            state.value,
                            displayMode,
                            CartSectionActions(
                                {
                                    state.value.selectedVariant?.let {
                                        updateProductVariant(it.copy(cartValue = 1))
                                    }
                                },
                                {
                                    state.value.selectedVariant?.let {
                                        updateProductVariant(it.copy(cartValue = it.cartValue + 1))
                                    }
                                },
                                {
                                    state.value.selectedVariant?.let {
                                        updateProductVariant(it.copy(cartValue = it.cartValue - 1))
                                    }
                                },
                                { onNotifyMeClick() },
                                { selected: Int ->
                                    state.value.selectedVariant?.let {
                                        updateProductVariant(it.copy(cartValue = selected))
                                    }
                                }
                            ),
                            Modifier.align(Alignment.BottomStart)
                        )
                        var showProgress by remember { mutableStateOf(false) }
                        // The progress bar only appears after a short delay when the timer is enabled
                        LaunchedEffect(showTimer) {
                            // Reset first, so a change of showTimer hides the bar until the delay
                            // runs again; the effect restarts whenever showTimer changes.
                            showProgress = false
                            if (showTimer) {
                                delay(1000L)
                                showProgress = true
                            }
                        }
                        // The view model can still hide the bar after the delay has allowed it to
                        // appear.
                        if (showProgress && !state.value.isProgressHidden) {
                            CarouselProgressBar(
                                state.value.progress,
                                Modifier.align(Alignment.BottomEnd),
                                Modifier.height(dimensionResource(2131165441))
                            )
                        }
                    }
                }
            }

            // The banner image is optional: toAbsoluteUrlOrNull gets null when the config has
            // none. This fragment is passed as the footer's listener.
            val antiParasiticBannerImage =
                contextConfigData.staticConfig.apiUrls.antiParasiticBannerImage
            val image = antiParasiticBannerImage?.bannerImage

            antiParasiticBannerLayout.antiParasiticBanner.bindFooter(
                UrlUtil.toAbsoluteUrlOrNull(image),
                this@DetailTabFragment
            )
        }
    }

    /**
     * Plays the link in the app's own video web view.
     */
    private fun openVideo(youtubeLink: String) {
        val intent =
            Intent(activity, ZappVideoWebview::class.java)
        intent.putExtra("video", youtubeLink)
        startActivity(intent)
    }

    /**
     * Sends the URL to another app: the view intent is pinned to the one activity that
     * findExternalActivity picks. If no intent is built or nothing is found, nothing opens.
     */
    private fun openUrl(url: String) {
        val intent = intentUtil.buildViewIntent(
            Uri.parse(url)
        )
        val resolveInfo = intentUtil.findExternalActivity(
            intent, requireActivity()
        )
        if (resolveInfo != null && intent != null) {
            intent.component = ComponentName(
                resolveInfo.applicationInfo.packageName,
                resolveInfo.name
            )
            startActivity(intent)
        }
    }

    /**
     * Links tapped in the seller dialog open through openUrl.
     */
    private fun showSellerInfo(sellerInfoModel: SellerModel) {
        InfoDialogHelper().showSellerDialog(sellerInfoModel, requireContext()) {
            openUrl(it)
        }
    }

    private fun onChoiceLabelClosed() {
        AnalyticsTracker.trackAction("app.pdp.zpchoicelabel.click: Close", null)
    }

    private fun showChoiceLabelInfo() {
        // Opening and closing the label dialog are tracked separately; the close is tracked from
        // the dialog callback.
        InfoDialogHelper().showSimpleDialog(requireContext()) {
            onChoiceLabelClosed()
        }
        AnalyticsTracker.trackAction("app.pdp.zpchoicelabel.click: Open", null)
    }

    /**
     * Tooltips become snackbar messages built from the tooltip template; a null text shows
     * nothing.
     */
    private fun onTooltipClick(text: String?) {
        text?.let {
            SnackbarManager.enqueue(
                SnackbarEvent.tooltip.copy(text = it)
            )
        }
    }


    /**
     * The images go through the slide show's static cache rather than the bundle, so they must be
     * set before the fragment is shown; only the start position travels in the arguments. Without
     * images nothing opens.
     */
    private fun showSlideShow(position: Int) {
        val images = viewModel.uiState.value.images
        if (images.isEmpty()) return
        val bundle = Bundle().apply {
            putInt("POSITION", position)
        }
        SlideShowFragment.ImageCache.setImages(ArrayList(images.toMutableList()))
        SlideShowFragment.newInstance().apply {
            arguments = bundle
            show(this@DetailTabFragment.requireActivity().supportFragmentManager, "SlideShow")
        }
    }

    /**
     * Opens the cart actions overlay for the selected variant, which may be null, tagged with the
     * PDP source.
     */
    private fun showCartOverlay() {
        val cartFragment = CartOverlayFragment()
        val args = Bundle()
        // The reset tracking is assigned to the copy, so the variant held in uiState keeps its own
        // tracking.
        val product = viewModel.uiState.value.selectedVariant?.let { variant ->
            variant.copy().apply {
                tracking = resetArticleModel(variant.tracking)
            }
        }
        args.putParcelable(
            "cart_overlay_arguments",
            CartOverlayArguments(
                product,
                CartOverlaySource.PDP
            )
        )
        cartFragment.arguments = args
        // showNow commits at once, which the fragment manager rejects after state is saved; in
        // that case the overlay is skipped and auto-scroll keeps running.
        if (!childFragmentManager.isStateSaved) {
            cartFragment.showNow(parentFragmentManager, null)
            closeActivity()
        }
    }

    /**
     * Stops auto-scroll and cancels its collection job. The LiveData observer stays registered, so
     * scrolling restarts only when observeLifecycleState runs again, as after a CTA overlay
     * result, or when a new view lifecycle owner is published.
     */
    private fun closeActivity() {
        stopScheduledWork()
        collectionJob?.cancel()
        collectionJob = null
    }

    private fun updateProductVariant(productVariantDataModel: ProductVariantDataModel) {
        // Carousel controls always request add-to-cart tracking.
        viewModel.updateVariant(productVariantDataModel.withAddToCartTracking(true))
    }

    private fun renderState(state: ProductDetailState) {
        detailTabView.bindState(state)
    }

    // Product entry in the tracking format ";<id>;;;;"
    private fun buildProductUrl(productVariantId: String?): String = productVariantId?.let {
        ";{pid};;;;".replace("{pid}", it)
    } ?: ""

    /**
     * Sends the out-of-stock click with page, product and tab; for product 123 and variant 45 the
     * products entry is ";123.45;;;;".
     */
    private fun trackOutOfStock(variantId: Long) {
        val data = HashMap<String, String>().apply {
            put(
                "app.pagename",
                "app.native_pdp"
            )
            put(
                "&&products",
                buildProductUrl(
                    "${productDetailArguments.productId}.${variantId}"
                )
            )
            put(
                "app.tab",
                ProductTab.DETAILS.eventName
            )
        }
        AnalyticsTracker.trackAction(
            "app.pdp.click: out_of_stock_notification",
            data
        )
    }

    private fun handleWishlistState(state: ProductDetailEffect.WishlistUpdated) {
        // The effect only says whether the product was removed; the message is shown through the
        // host listener.
        if (state.removed) {
            showResourceMessage(R.string.wishlist_lable_removed)
        } else {
            showResourceMessage(R.string.wishlist_lable_added)
        }
    }

    /**
     * Primary and secondary navigation effects both open the same page, without arguments.
     */
    private fun showSellerInfo() {
        PageNavigator.open(
            requireContext()
        )
    }

    /**
     * Maps each one-off view-model effect to a UI action; several reuse the listener callbacks, so
     * both layouts share one path.
     */
    private fun handleEffect(effect: ProductDetailEffect) {
        when (effect) {
            ProductDetailEffect.ShowCartOverlay -> showCartOverlay()
            ProductDetailEffect.NavigatePrimary, ProductDetailEffect.NavigateSecondary -> showSellerInfo()
            ProductDetailEffect.ShowGenericError -> showError(true)
            is ProductDetailEffect.WishlistUpdated -> handleWishlistState(effect)
            is ProductDetailEffect.MaxQuantityReached -> notifyMaxQuantity(effect.maxQuantity)
            is ProductDetailEffect.OpenExternalUrl -> openUrl(effect.url)
            is ProductDetailEffect.OpenSlideShow -> showSlideShow(effect.position)
            is ProductDetailEffect.PlayVideo -> openVideo(effect.link)
            is ProductDetailEffect.OpenWebUrl -> onSellerPageRequested(effect.url)
            is ProductDetailEffect.ShowSellerInfo -> showSellerInfo(effect.seller)
            ProductDetailEffect.Close -> onClose()
            ProductDetailEffect.OpenShippingCosts -> onShippingCostLinkClick()
            ProductDetailEffect.ShowChoiceLabelInfo -> showChoiceLabelInfo()
            ProductDetailEffect.RequestAccount -> openAccountPage()
        }
    }

    private fun collectEffects() {
        // Bound to the view's lifecycle scope, so effect handling stops with onDestroyView;
        // handleEffect does not suspend, so collectLatest never cuts one short.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collectLatest {
                handleEffect(it)
            }
        }
    }

    private fun bindDetailTab() {
        // Gives the baseline view the view model and the tracking objects it calls itself, then
        // makes this fragment its listener.
        detailTabView.initView(
            contextConfigData.staticConfig,
            appsFlyerCartAnalytics,
            viewModel,
            adobeTracking,
            cartOverviewTracking,
            productVariantTracking
        )
        detailTabView.setProductDetailViewListener(this)
    }

    private fun inflateCarousel(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val carouselBinding = FragmentDetailTabCarouselBinding.inflate(
            inflater,
            container,
            false
        )
        binding = carouselBinding
        // Inflated detached from its container, the root is its own rootView, so this returns the
        // binding's root.
        return carouselBinding.root.rootView
    }

    private fun inflateDetailTab(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = inflater
        .inflate(
            R.layout.product_detail_fragment,
            container,
            false
        ).also {
            // The layout's root must be a DetailTabView, or the cast fails.
            detailTabView = it as DetailTabView
        }

    private fun startObservers() {
        // Effects are collected in every layout; the state collectors below draw only in BASELINE,
        // since the carousel's Compose views collect uiState themselves.
        collectEffects()
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChangedBy passes a state on only when its variant list differs from the
            // last one, so the list is not reset on unrelated changes.
            viewModel.uiState
                .distinctUntilChangedBy { it.variants }
                .collectLatest { state ->
                    if (displayMode == VariantManager.UiVariant.BASELINE) {
                        detailTabView.setVariantList(state.variants)
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest { state ->
                if (displayMode == VariantManager.UiVariant.BASELINE) {
                    renderState(state)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Recommendations are redrawn only when the list changes; an empty list draws nothing,
            // and the baseline view hides its container then.
            viewModel.uiState
                .distinctUntilChangedBy { it.recommendations }
                .collectLatest { state ->
                    if (state.recommendations.isNotEmpty() && ::recommendationsUtil.isInitialized) {
                        showRecommendations(state.recommendations)
                    }
                    if (displayMode == VariantManager.UiVariant.BASELINE) {
                        detailTabView.setRecommendationsContaineVisibility(state.recommendations.isNotEmpty())
                    }
                }
        }
        // Loading starts after the collectors are launched; since uiState holds a current value,
        // they also see the state from the moment they start.
        viewModel.loadProduct(productDetailArguments.productId)
    }

    private fun observeLifecycleState(state: Lifecycle.State = Lifecycle.State.STARTED) {
        // Each new view lifecycle owner launches a job that replaces the last one, and
        // repeatOnLifecycle cancels the block when the view drops below the given state and
        // restarts it on return, re-attaching the RecyclerView and resuming auto-scroll each time.
        viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) { owner ->
            collectionJob?.cancel()
            // Launched in the scope of the owner handed over, so the job also ends when that view
            // lifecycle is destroyed.
            collectionJob = owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(state) {
                    refreshRecyclerView()
                    runScheduledWork()
                }
            }
        }
    }
}
