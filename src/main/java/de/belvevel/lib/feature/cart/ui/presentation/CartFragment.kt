/*
 * Drives the cart overview screen from a fragment-scoped CartViewModel. Lifecycle callbacks
 * inflate the binding, build the recommendation, coupon and dialog helpers, and launch coroutine
 * collectors that push each slice of the view model's state onto CartOverviewView. The view
 * model's uiEventFlow effects are routed by type to navigation, feedback, ixnobex sheet and dialog
 * handlers, and some of those handlers call back into the view model. Cart data from the
 * base-class callbacks onCartUpdated and onMessages goes into the view model, which re-emits state
 * for the collectors to render. onCreateView must run before onViewCreated, because every helper
 * and collector reads cartOverviewView.
 */
package de.belvevel.lib.feature.cart.ui.presentation

import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.cart.articles.CartTracking
import tracking2.CartAnalytics
import app.auth.SessionClientProvider
import app.auth.LoginStatusChecker
import app.analytics3.IxnobexBottomSheet
import app.analytics3.IxnobexDialog
import app.analytics3.IxnobexUtil as IxnobexFormatter
import app.tracking.AppCartTracker
import app.cohort.CustomerProfileManager
import app.contextapi.ConfigStore
import app.contracts.DataSourceFactory
import app.core.UrlParser
import app.coupon.CouponDialogPresenter
import app.core3.RouterHandler as AutoshipmentOffer
import app.core3.CustomerSettingsManager
import app.binding.CartOverviewBinding
import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.cart.IxnoBex
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.model.cart.CartMessage
import de.belvevel.lib.feature.wishlist.ui.presentation.WishListActivity
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import app.cart.dialog.CartDialogs
import app.dialogs.UiUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.locale.CountryManager
import login.LoginNavigator
import app.melvarel.MelvarelEventTracker
import app.recommendation.RecommendationClient as PageContext
import app.recommendation.ui.RecommendationsController
import app.remoteconfig2.FeatureConfig
import customer.CustomerSettingsData
import app.snackbar.MessageInfoActions as MessageActions
import app.snackbar.MessageBus
import app.snackbar.MessageView
import app.snackbar.SnackbarMessage
import app.cart2.CartEffect
import app.cart2.CartViewState
import app.cart2.RecommendationsInfo
import app.cart2.countSellers
import app.cart2.ShippingInfo
import app.tracking2.PageTracker
import app.url.UrlManager
import app.util2.AdvertisingIdProvider
import app.cart3.CartViewModel

class CartFragment : CartOverviewFragmentBase(), CouponDialogPresenter.CouponDialogListener {

    /**
     * Set to the binding root in onCreateView. onDestroyView does not clear it, so it keeps the
     * last view after binding becomes null.
     */
    private lateinit var cartOverviewView: CartOverviewView
    /**
     * Assigned in onViewCreated. renderRecommendations and handleRecommendationResult throw if
     * they run before that.
     */
    private lateinit var recommendationsUtil: RecommendationsController
    private lateinit var cartCouponDialog: CouponDialogPresenter
    private lateinit var bottomSheetDialog: CartDialogs
    /**
     * Assigned only when a configurator sheet is built, and each new sheet replaces the previous
     * reference. This is why DismissReminder checks isInitialized.
     */
    private lateinit var ixnobexConfigurator: IxnobexBottomSheet
    /**
     * Created with the fragment rather than the view, so it outlives view recreation.
     * setupRecyclerView attaches it to the current RecyclerView each time bindViewModel runs.
     */
    private val actionHandler = MessageView()

    /**
     * viewModels() scopes the view model to this fragment, so cart state survives view destruction
     * and recreation.
     */
    private val viewModelDelegate: CartViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: CartOverviewBinding? = null

    @Inject
    lateinit var contextConfigData: ConfigStore

    @Inject
    lateinit var countryManager: CountryManager

    @Inject
    lateinit var apiRepository: FeatureConfig

    @Inject
    lateinit var sessionController: LoginStatusChecker

    @Inject
    lateinit var customerSettingsController: CustomerSettingsManager

    @Inject
    lateinit var customerSettingsData: CustomerSettingsData

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var loginActivitySelector: LoginNavigator

    @Inject
    lateinit var customerProfileRepository: CustomerProfileManager

    @Inject
    lateinit var appsFlyerCartAnalytics: CartAnalytics

    @Inject
    lateinit var sidCookieUtil: DataSourceFactory

    @Inject
    lateinit var adobeTracking: PageTracker

    @Inject
    lateinit var cartOverviewTracking: CartTracking

    @Inject
    lateinit var cartTracker: AppCartTracker

    @Inject
    lateinit var httpClientHelper: SessionClientProvider

    @Inject
    lateinit var priceFormatter: MelvarelEventTracker

    @Inject
    lateinit var systemUtil: AdvertisingIdProvider

    @Inject
    lateinit var urlManager: UrlManager

    @Inject
    lateinit var ixnobexPrefs: AutoshipmentOffer

    @Inject
    lateinit var ixnobexUtil: IxnobexFormatter


    /**
     * Shows the error banner and updates the affected item.
     */
    private fun showCartMessage(effect: CartEffect.FeedbackEffect.Error) {
        // Raw string resource id
        cartOverviewView.showFeedbackBanner(2132018200, effect.isGeneric)
        // The banner is shown first, and then only the recommendation item matching effect.id and
        // effect.viewType is updated.
        cartOverviewView.updateRecommendationItem(effect.id, effect.viewType)
    }

    /**
     * Processes quantity and feedback-related UI effects emitted by the cart flow.
     */
    private fun handleCartEffect(effect: CartEffect.FeedbackEffect) {
        when (effect) {
            is CartEffect.FeedbackEffect.MaxQuantityFeedback -> cartOverviewView.showQuantityBanner(effect.max)
            CartEffect.FeedbackEffect.DismissError -> cartOverviewView.showFailureState()
            CartEffect.FeedbackEffect.DismissFeedback -> cartOverviewView.showFeedbackBanner(2132017971, true)
            is CartEffect.FeedbackEffect.Error -> showCartMessage(effect)
        }
    }

    /**
     * Effects that arrive while the fragment is detached return here and are dropped without
     * navigating.
     */
    private fun handleNavigationEffect(effect: CartEffect.NavigationEffect) {
        val activity = activity ?: return
        when (effect) {
            CartEffect.NavigationEffect.OpenCart -> {
                // If the config has no banner link, the elvis return leaves the whole function and
                // no activity is started.
                val alertUrl =
                    contextConfigData.staticConfig.apiUrls.antiParasiticBannerLink?.bannerLink ?: return
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(alertUrl)
                    )
                )
            }

            // Goes through openCheckoutPreview, so this branch also triggers a customer profile
            // refresh.
            CartEffect.NavigationEffect.OpenWishlist -> openCheckoutPreview()


            CartEffect.NavigationEffect.OpenProductVariants -> {
                WishListActivity.start(activity)
            }


            CartEffect.NavigationEffect.OpenProductReviews -> {
                SearchHomeActivity.start(activity)
            }


            CartEffect.NavigationEffect.OpenProductImages -> {
                // When shippingCostsUrl is null, nothing opens.
                urlManager.shippingCostsUrl?.let { url ->
                    BaseWebActivity.startWebActivity(activity, url)
                }
            }


            is CartEffect.NavigationEffect.GoToProductDetails -> {
                // The full url is passed together with its first path segment extracted by
                // UrlParser.
                ProductDetailActivity.start(
                    requireContext(),
                    effect.productId,
                    effect.productPath,
                    effect.url,
                    UrlParser.getFirstPathSegment(effect.url),
                    variantId = effect.variantId,
                )
            }
        }
    }

    /**
     * Renders recommendation sections in the overview container.
     */
    private fun renderRecommendations(recommendationsInfo: RecommendationsInfo) {
        // An empty info hides the container and skips clearing, so previously rendered sections
        // stay in the hierarchy.
        if (recommendationsInfo.isEmpty) {
            cartOverviewView.hideRecommendations()
        } else {
            cartOverviewView.showRecommendations()
            // Cleared before each render so repeated emissions replace sections instead of
            // stacking them.
            cartOverviewView.clearRecommendations()
            // Only the first item is rendered with false. For three items the flags passed are
            // false, true, true.
            var hasColdReco = false
            for (info in recommendationsInfo.items) {
                recommendationsUtil.renderRecommendations(
                    info,
                    cartOverviewView.binding.viewRecommendationsContainer,
                    countryManager,
                    customerSettingsController,
                    customerSettingsData,
                    sharedPreferences,
                    hasColdReco,
                    "native_home"
                )
                hasColdReco = true
            }
        }
    }

    /**
     * Collects snackbar messages, tracks closed messages and refreshes the view on customer settings updates.
     */
    private fun observeMessageFlow() {
        // Tied to the view lifecycle. repeatOnLifecycle cancels all three children when the view
        // falls below STARTED and relaunches them on the next start, which also restarts
        // awaitData.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { awaitData() }
                launch {
                    // Only Close messages are tracked, and those with a null key are skipped.
                    MessageBus.getFlow()
                        .filterIsInstance<SnackbarMessage.Close>()
                        .collectLatest {
                            it.key?.let { key ->
                                trackCloseMessage(key)
                            }
                        }
                }
                launch {
                    // The emitted count is ignored. Every emission just refreshes the empty state.
                    customerSettingsData.wishlistCount().collect {
                        cartOverviewView.refreshEmptyState()
                    }
                }
            }
        }
    }

    /**
     * Binds the view model to the cart view and requests data for the current advertising id.
     */
    private fun bindViewModel() {
        // bindViewModel runs from onViewCreated and again from each onResume. On first display the
        // RecyclerView is attached and the advertising id is sent at least twice.
        cartOverviewView.viewModel = viewModelDelegate
        // binding is assigned in onCreateView and cleared in onDestroyView, so this must run while
        // the view exists.
        setupRecyclerView(binding!!.addressBinding.recyclerView)

        // The advertising id is read from systemUtil on every call rather than cached.
        viewModelDelegate.setAdvertisingId(systemUtil.advertisingId)
    }

    /**
     * Collects the cart state, shipping info, recommendations and messages of the view model.
     */
    private fun observeCartState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Emissions that change only shippingInfo or recommendationsInfo do not
                    // re-render the cart. The separate collectors below handle those.
                    viewModelDelegate.cartState
                        .distinctUntilChangedBy { it.cartInfo }
                        .collectLatest { state ->
                            renderState(state)
                            // Only the first ixnobex shipment counts. The summary is hidden
                            // when there is no such shipment or when its summary is null.
                            val ixnobexSummary = state.cartInfo.shipmentInfo
                                .firstOrNull { it.ixnoBexInfo != null }
                                ?.ixnoBexInfo
                            if (ixnobexSummary != null) {
                                cartOverviewView.setIxnobexSummary(ixnobexSummary)
                            } else {
                                cartOverviewView.hideIxnobexSummary()
                            }
                        }
                }
                launch {
                    // Discount conflict messages are re-rendered only when conflictCouponItems
                    // changes.
                    viewModelDelegate.messageEventFlow
                        .distinctUntilChangedBy { it.conflictCouponItems }
                        .collectLatest { cartOverviewView.renderDiscountMessages(it.conflictCouponItems) }
                }
                launch {
                    // This collector has no distinct filter. Every emission of messageEventFlow,
                    // including one where only the conflict items changed, forwards each message
                    // in other to the bus again.
                    viewModelDelegate.messageEventFlow.collectLatest { messages ->
                        for (message in messages.other) {
                            MessageBus.emit(message)
                        }
                    }
                }
                launch {
                    viewModelDelegate.cartState
                        .distinctUntilChangedBy { it.shippingInfo }
                        .collect { applyShippingInfo(it.shippingInfo) }
                }
                launch {
                    viewModelDelegate.cartState
                        .distinctUntilChangedBy { it.recommendationsInfo }
                        .collect { renderRecommendations(it.recommendationsInfo) }
                }
            }
        }
    }

    /**
     * Refreshes the overview while the fragment is attached to an activity.
     */
    private fun refreshOverview() {
        // The attachment check only guards the banner call. Because onViewCreated also shows the
        // banner, it is shown twice on first display.
        val activity = activity
        if (activity != null) {
            cartOverviewView.showAntiParasiticBanner()
        }
    }

    /**
     * Collects cart effects such as navigation, feedback, and sheet requests.
     */
    private fun observeUiEffects() {
        // Unlike the other collectors, this one is not wrapped in repeatOnLifecycle, so effects
        // are handled for the whole view lifetime, including while stopped. handleUiEffect does
        // not suspend, so collectLatest never cuts a handler short.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelDelegate.uiEventFlow.collectLatest { handleUiEffect(it) }
        }
    }

    /**
     * Executes an effect produced by the shared cart view model.
     */
    private fun handleUiEffect(effect: CartEffect) {
        when (effect) {
            // HideLoading triggers a vibration through UiUtils.vibrate.
            CartEffect.HideLoading -> UiUtils.vibrate(activity)
            CartEffect.ShowLoading -> cartOverviewView.showFeedbackBanner(2132017363, false)
            CartEffect.DismissMessage -> cartOverviewView.showFeedbackBanner(2132017362, true)
            // CloseScreen opens the login flow through openSavedProducts.
            CartEffect.CloseScreen -> openSavedProducts()

            // The Close message emitted here also reaches the Close-message collector in
            // observeMessageFlow.
            CartEffect.BackNavigation -> MessageBus.emit(SnackbarMessage.Close())

            // Needs cartCouponDialog, which onViewCreated assigns.
            CartEffect.ShowDetailsSheet -> cartCouponDialog.showCouponDialog()

            is CartEffect.ApplyCoupon -> cartCouponDialog.applyCoupon(effect.code)

            is CartEffect.OpenServiceCharge -> bottomSheetDialog.showLogisticsFeeDialog(
                requireContext(),
                contextConfigData.staticConfig,
                urlManager,
                effect.fee
            )

            is CartEffect.OpenBottomSheet -> bottomSheetDialog.showInfoDialog(
                requireContext(),
                effect.title,
                effect.desc
            )

            is CartEffect.ShowCustomMessage -> showCartSnackbar(
                effect.productTitle, effect.resource, effect.message
            )

            is CartEffect.NavigationEffect -> handleNavigationEffect(effect)

            is CartEffect.IxnobexEffect -> handleBottomSheetEffect(effect)

            is CartEffect.FeedbackEffect -> handleCartEffect(effect)

        }
    }

    /**
     * Opens or closes ixnobex bottom sheets depending on the requested action.
     */
    private fun handleBottomSheetEffect(effect: CartEffect.IxnobexEffect) {
        when (effect) {
            is CartEffect.IxnobexEffect.OpenConfigurator -> showIxnobexConfigurator(effect.info)

            is CartEffect.IxnobexEffect.OpenReminder -> showIxnobexInfo(effect.info)

            // DismissReminder only dismisses a configurator if an OpenConfigurator effect has
            // set ixnobexConfigurator earlier. Before that, nothing is dismissed.
            CartEffect.IxnobexEffect.DismissReminder -> if (::ixnobexConfigurator.isInitialized) {
                ixnobexConfigurator.dismissSheet()
            }

            // Uses the configured aboName and passes false as the third argument.
            CartEffect.IxnobexEffect.CloseConfigurator -> bottomSheetDialog.showIxnobexDialog(
                requireContext(),
                contextConfigData.staticConfig.websites.aboName,
                false,
                cartOverviewTracking
            )
        }
    }


    /**
     * Clears the shared IxnobexFormatter.isEnabled flag before a new sheet is built. The
     * sheet takes the article list from the current cart state, so it does not follow later cart
     * changes.
     */
    private fun showIxnobexConfigurator(ixnoBex: IxnoBex) {
        IxnobexFormatter.enabled = false
        // The reference is kept so a later DismissReminder can dismiss this sheet. The dismiss
        // callback asks the view model to reload the cart, and the interval callback forwards the
        // chosen interval.
        ixnobexConfigurator = IxnobexBottomSheet(
            viewModelDelegate.cartState.value.cartInfo.allItems,
            requireContext(),
            contextConfigData.staticConfig,
            ixnoBex,
            ixnobexUtil,
            cartOverviewTracking,
            { dismissIxnobex() }
        ) { interval -> updateIxnobexOption(interval) }
    }

    private fun dismissIxnobex() {
        // Called when the configurator sheet is dismissed. onCartChange hands the reload to the
        // view model, and any new state comes back through observeCartState.
        viewModelDelegate.onCartChange()
    }

    private fun updateIxnobexOption(interval: Int) {
        // The interval chosen in the sheet goes only to the view model. The UI updates when the
        // view model emits new cart state.
        viewModelDelegate.onIxnoBexIntervalChange(interval)
    }

    private fun showIxnobexInfo(info: IxnoBex) {
        // Choosing a shipment in the dialog opens the configurator for it. Cancelling resets the
        // shared flag and opens the checkout preview.
        IxnobexDialog(
            requireActivity(),
            contextConfigData.staticConfig,
            ixnobexUtil,
            cartOverviewTracking,
            { shipment: IxnoBex -> this.onIxnobexSelected(shipment) }
        ) { this.onIxnobexCancelled() }.show(info, requireContext())
    }

    private fun onIxnobexSelected(ixnoBex: IxnoBex) {
        showIxnobexConfigurator(ixnoBex)
    }

    private fun onIxnobexCancelled() {
        IxnobexFormatter.enabled = false
        openCheckoutPreview()
    }

    /**
     * Shows the shippable countries or the selected delivery country, then binds the fees.
     */
    private fun applyShippingInfo(shippingInfo: ShippingInfo) {
        // A non-empty country list renders the full shipment info, and an empty one shows only the
        // selected country name. Fees are bound in both cases.
        if (!shippingInfo.shippableCountries.isEmpty()) {
            cartOverviewView.renderShipmentInfo(shippingInfo)
        } else {
            cartOverviewView.showSelectedCountry(shippingInfo.selectedDeliveryCountryName)
        }

        cartOverviewView.bindFees(shippingInfo)
    }

    /**
     * restoreSavedProduct gets true only for RESULT_OK, and only then is the advertising id
     * re-sent to the view model. Other result codes change nothing else.
     */
    fun handleRecommendationResult(resultCode: Int) {
        recommendationsUtil.restoreSavedProduct(resultCode == Activity.RESULT_OK, "native_home")

        if (resultCode == Activity.RESULT_OK) viewModelDelegate.setAdvertisingId(systemUtil.advertisingId)
    }

    /**
     * Clears snackbars and cart-related messaging before Android suspends or destroys the screen.
     */
    private fun dismissMessages() {
        // Pushing an empty list replaces pending cart messages in the view model. After that, the
        // snackbar view is hidden.
        viewModelDelegate.addCartMessages(emptyList())

        notifyCartClosed()
    }


    fun notifyCartClosed() {
        // Public, so code outside this fragment can hide the MessageView directly.
        actionHandler.hide()
    }


    /**
     * Shows a snackbar message with the product title formatted into the given string resource.
     */
    private fun showCartSnackbar(productTitle: String, resource: Int, message: SnackbarMessage.Message) {
        // The product title is the only format argument. The copied message keeps every other
        // field and replaces only text.
        val text = getString(resource, productTitle)

        MessageBus.emit(message.copy(text = text))
    }

    private fun openSavedProducts() {
        // Runs only while attached. The login flow receives the "saved_products" key and the
        // request code 1361.
        activity?.let { loginActivitySelector.openLogin(it, "saved_products", 1361) }
    }


    private fun openCheckoutPreview() {
        // The URL is plain string concatenation of baseUrl and the checkout preview path. The
        // profile refresh starts right after the web activity is launched.
        BaseWebActivity.startWebActivity(
            activity,
            urlManager.baseUrl + contextConfigData.staticConfig.paths.checkoutPreview
        )

        customerProfileRepository.refreshProfile()
    }


    private fun trackCloseMessage(key: String) {
        val dataMap = HashMap<String, String>()

        // The close key is sent under the single entry basket.message.
        dataMap["basket.message"] = key

        Analytics.trackAction("app.cart.click: close_message", dataMap)

    }

    fun setupRecyclerView(recyclerView: RecyclerView) {
        // Called from bindViewModel with the RecyclerView of the current binding.
        actionHandler.attachRecyclerView(recyclerView)
    }

    fun bindActions(actions: MessageActions) {
        // onViewCreated wires these actions to the view model's setItemQuantity and
        // submitPromoCode.
        actionHandler.setActions(actions)
    }

    /**
     * Consumes snackbar messages while the screen is visible.
     */
    suspend fun awaitData() {
        // Suspends while collecting. Because it is launched inside repeatOnLifecycle, it is
        // cancelled when the view drops below STARTED.
        actionHandler.collectMessages()
    }


    fun updateSelectedArticle() {
        // Reads a snapshot of the current state. If savedProduct is null, nothing happens.
        val article: Article? = viewModelDelegate.cartState.value.savedProduct

        article?.let {
            // The id check gates only the save click. An article with id 0 still triggers the
            // recommendation refresh below.
            if (article.id > 0) viewModelDelegate.saveProductClick(article)

            viewModelDelegate.onRefreshRecommendations()
        }
    }

    /**
     * Renders the cart content or the empty state.
     */
    private fun renderState(state: CartViewState) {
        // isEmpty is passed straight through as the visibility flag.
        cartOverviewView.setVisibilityOfFloatingButton(state.isEmpty)

        // The number of sellers counted across all shipments decides whether the sellers banner is
        // shown.
        cartOverviewView.setVisibilityOfSellersBannerInformation(
            state.cartInfo.shipmentInfo.countSellers()
        )

        if (!state.isEmpty) {
            // The adapter is re-initialised on every non-empty render with the current ixnobex and
            // first-order-discount flags, before discounts, shipments and the full state are
            // applied.
            cartOverviewView.initCartOverviewAdapter(
                state.isIxnobexEnabled, state.isFirstOrderDiscountEnabled
            )
            cartOverviewView.showDiscounts(
                state.cartInfo.discounts,
            )
            cartOverviewView.renderShipments(state.cartInfo.shipmentInfo)
            cartOverviewView.renderState(state)
        } else {
            // In the empty case, only the empty state is shown. Discounts and shipments are not
            // touched.
            cartOverviewView.showEmptyState()
        }
    }

    override fun onCartUpdated(cartModel: CartModel) {
        // Cart updates from the base class go only to the view model. The screen redraws when
        // cartState re-emits.
        viewModelDelegate.updateCartModel(cartModel)
    }

    override fun onMessages(messageList: List<CartMessage>) {
        // Incoming messages are handed to the view model, which feeds them back through
        // messageEventFlow.
        viewModelDelegate.addCartMessages(messageList)
    }


    /**
     * Inflates the cart overview layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The fragment's own layoutInflater is used, and the view is inflated without the
        // container as parent.
        binding = CartOverviewBinding.inflate(layoutInflater)

        cartOverviewView = binding!!.root
        // The analytics instance is handed to the view before it is returned, so it is present by
        // the time onViewCreated runs.
        cartOverviewView.appsFlyerCartAnalytics = appsFlyerCartAnalytics

        return cartOverviewView
    }

    /**
     * Clears pending cart messages when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // dismissMessages runs before binding is cleared. It uses only the view model and
        // actionHandler, not the binding.
        dismissMessages()
        binding = null
    }

    /**
     * Clears pending cart messages when the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        // Messages are cleared on every pause, and again when the view is destroyed.
        dismissMessages()
    }

    /**
     * Rebinds the view model and refreshes the overview when returning to the cart screen.
     */
    override fun onResume() {
        super.onResume()
        // Re-attaches the current RecyclerView and re-sends the advertising id on every resume.
        bindViewModel()
        refreshOverview()
    }

    /**
     * Wires helpers, dialogs, and coroutine subscriptions that depend on the fragment view hierarchy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built with null as the second argument and the native cart page type.
        // renderRecommendations still passes "native_home" per call.
        recommendationsUtil = RecommendationsController(
            requireActivity(),
            null,
            contextConfigData.staticConfig,
            sessionController,
            sharedPreferences,
            loginActivitySelector,
            PageContext.PageType.NATIVE_CART.value
        )
        // The fragment itself is the coupon listener.
        cartCouponDialog = CouponDialogPresenter(
            requireActivity(),
            this,
            countryManager,
            sidCookieUtil,
            adobeTracking,
            httpClientHelper,
            contextConfigData.staticConfig
        )
        bottomSheetDialog = CartDialogs()

        // The discounts recycler is prepared before any collector is launched.
        cartOverviewView.setupDiscountsRecycler()
        // observeUiEffects starts collecting at once, while the collectors of the next two calls
        // wait until the view reaches STARTED.
        observeUiEffects()
        observeMessageFlow()
        observeCartState()
        bindViewModel()

        // Quantity changes and promo code submissions from the message view go straight to the
        // view model.
        bindActions(
            MessageActions(
                viewModelDelegate::setItemQuantity,
                viewModelDelegate::submitPromoCode
            )
        )

        cartOverviewView.showAntiParasiticBanner()
    }


    companion object {

        /**
         * Takes no arguments, so every instance starts without arguments and gets its state from
         * the view model.
         */
        fun newInstance(): CartFragment {
            return CartFragment()
        }
    }
}
