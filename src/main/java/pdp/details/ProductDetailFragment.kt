/*
 * Hosts the product detail screen: it feeds a ProductDetailView from a ProductDetailViewModel2 and
 * turns view callbacks and ViewModel events into navigation, sharing and snackbar messages.
 * onCreate reads the parcelable arguments. onCreateView must assign productDetailView before
 * onViewCreated wires callbacks and starts collectors that use it. onResume pushes the arguments
 * into NavigationRepository, whose state the RESUMED collector in onViewCreated turns into
 * viewModel.loadProduct calls. The companion keeps static, process-wide tracking state: a resumed
 * flag set by onResume/onPause and a page name set by renderState. trackAction reads both.
 */
package pdp.details

import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.auth.LoginStatusChecker
import ixnobex.IxnobexToggle
import app.binding.ProductDetailBinding
import app.contextapi.ConfigStore
import app.core.ConsentPrefs
import app.content.ProductDetailViewModel2
import dagger.hilt.android.AndroidEntryPoint
import de.belvevel.lib.R
import de.belvevel.lib.feature.pdp.ui.presentation.details.DetailTabFragment.DetailTabListener
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.pdp.ProductDetailView
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import logging.DebugLog
import login.LoginNavigator
import app.model.FeedbackAggregateModel
import app.model.ProductCatalogModel
import app.model.ProductModel
import app.reviews.NavigationRepository
import app.product2.PdpTabType
import app.product2.ProductDetailState
import app.product2.ShareEvent
import app.snackbar.MessageBus
import app.snackbar.MessageType
import app.snackbar.SnackbarMessage
import app.tracking2.PageTracker
import app.tracking2.VariantManager

@AndroidEntryPoint
class ProductDetailFragment : ProductDetailFragmentBase(), DetailTabListener {
    @Inject lateinit var sessionController: LoginStatusChecker
    /**
     * Only used by openProductUrl to share the product link from a ShareEvent.Share.
     */
    @Inject lateinit var productUiUtils: ProductShareHelper
    @Inject lateinit var productPriceFormatter: ConfigStore
    @Inject lateinit var productRepository: LoginNavigator
    @Inject lateinit var ixnobexToggle: IxnobexToggle
    /**
     * Supplies the base context handed to the view in setCallbacks.
     */
    @Inject lateinit var adobeTracking: PageTracker

    /**
     * onResume calls updateState with the arguments, onStop calls refreshState, and the state flow
     * drives product loading in onViewCreated.
     */
    @Inject
    lateinit var productDetailNavigationRepository: NavigationRepository

    @Inject
    lateinit var consentDataProvider: ConsentPrefs

    /**
     * Assigned in onCreateView; any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productDetailView: ProductDetailView
    /**
     * Set to this fragment in onCreate and passed to setProductDetail, so stock events from the
     * view come back to the DetailTabListener overrides below.
     */
    private lateinit var notifyStockSelectionListener: DetailTabListener
    /**
     * Null when the fragment has no "PRODUCT_DETAIL_ARGUMENTS"; callers then pass a null url or an
     * empty productId.
     */
    private var productDetailArguments: ProductDetailArguments? = null
    private var _binding: ProductDetailBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, so use it only between onCreateView
     * and view teardown.
     */
    private val binding get() = _binding!!
    private val viewModel: ProductDetailViewModel2 by viewModels()

    private fun setStockListener(notifyStockSelectionListener: DetailTabListener) {
        this.notifyStockSelectionListener = notifyStockSelectionListener
    }

    /**
     * The path is set only when a first product with a non-null path exists; the full model is
     * always forwarded together with the stock listener.
     */
    private fun renderProductData(data: ProductCatalogModel) {
        data.products?.firstOrNull()?.let { product ->
            product.path?.let { productDetailView.setPdpPath(it) }
        }
        productDetailView.setProductDetail(data, notifyStockSelectionListener)
    }

    fun closeActivity() {
        activity?.finish()
    }

    private fun handleUiEffect(effect: ShareEvent) {
        when (effect) {
            is ShareEvent.Share -> openProductUrl(effect.url)
            ShareEvent.Dismiss -> {
                closeActivity()
            }
            ShareEvent.Retry -> {
                openWebView()
            }
        }
    }

    /**
     * Starts the web activity with the argument url before finishing the host activity, because
     * the activity context is needed to launch.
     */
    private fun openWebView() {
        BaseWebActivity.startWebActivity(context, productDetailArguments?.url)
        closeActivity()
    }

    /**
     * Both child collectors restart each time the view lifecycle reaches STARTED and are cancelled
     * when it drops below it.
     */
    private fun observeEffects() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collectLatest { uiState ->
                        if (uiState.isLoading) {
                            productDetailView.showShimmer()
                        } else {
                            productDetailView.showContent()
                            productDetailView.setTabs(uiState.tabs)
                            uiState.productDetails?.let {
                                // Skips product rendering when the products list is null or empty,
                                // though renderState still runs.
                                if (it.products?.firstOrNull() != null) renderProductData(it)
                            }
                            renderState(uiState)
                        }
                    }
                    // Runs only after the uiState collection ends, since collectLatest suspends
                    // until its flow completes or the coroutine is cancelled.
                    productDetailView.requestToolbarFocus()
                }
                launch {
                    // collectLatest cancels a still-running handler if a newer event arrives.
                    viewModel.eventFlow.collectLatest { handleUiEffect(it) }
                }
            }
        }
    }

    private fun onBackIconClick() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun openProductUrl(productUrl: String) {
        productUiUtils.shareProduct(productUrl)
    }

    private fun showFeedback(feedbackAggregate: FeedbackAggregateModel?) {
        productDetailView.setFeedback(
            feedbackAggregate,
            productDetailArguments?.url,
            productDetailArguments?.productId ?: "",
        )
    }

    private fun showFeedingRecommendations(product: ProductModel) {
        // A null list gives isEmpty() ?: true = true, negated to false. An empty list gives false.
        // A list with one entry gives true.
        val hasRecommendations = !(product.feedingRecommendation?.isEmpty() ?: true)
        if (hasRecommendations) {
            productDetailView.setFeedingRecommendations(product.feedingRecommendation)
        }
    }

    /**
     * trimIndent strips the shared indentation, leaving summary and description on separate lines.
     */
    private fun showDescription(data: ProductCatalogModel) {
        data.products?.firstOrNull()?.let { product ->
            val descriptionBlock = """
            ${product.summary}
            ${product.description}
                """
                .trimIndent()

            productDetailView.setVideos(
                descriptionBlock,
                product.videos,
            )
        }
    }

    private fun renderState(state: ProductDetailState) {
        // Writes the static page name so trackAction reports the tab currently shown.
        trackingPageName = state.selectedTab.eventName
        state.productDetails
            ?.products
            ?.firstOrNull()
            ?.let { product ->
                when (state.selectedTab) {
                    PdpTabType.DESCRIPTION -> showDescription(state.productDetails)
                    PdpTabType.REVIEW -> showFeedback(product.feedbackAggregate)
                    PdpTabType.INGREDIENTS,
                    PdpTabType.COMPONENTS -> {
                        product.ingredients?.let {
                            productDetailView.setIngredients(it)
                        }
                        productDetailView.setArticles(
                            product.articles,
                            state.articleAnalyticalComponents,
                        )
                    }
                    PdpTabType.FEEDING_GUIDE -> showFeedingRecommendations(product)
                    else -> {}
                }
            }
    }

    private fun updateLoggedInState() {
        productDetailView.setLoginComplete(isSessionLoggedIn())
    }

    private fun isSessionLoggedIn(): Boolean = sessionController.isLoggedIn()

    /**
     * Only refreshes the view; it is called after a RESULT_OK with the expected request code.
     */
    private fun clearCart() {
        productDetailView.refresh()
    }

    /**
     * Shows the resource text as an ERROR snackbar for 5000 ms through the global MessageBus.
     */
    override fun displayMessage(messageResourceId: Int) {
        MessageBus.emit(
            SnackbarMessage.Message(
                type = MessageType.ERROR,
                text = resources.getString(messageResourceId),
                duration = 5000L,
            )
        )
    }

    /**
     * isGeneric selects errorApiMessage; otherwise generalErrorMessage is shown, both as 5000 ms
     * ERROR snackbars.
     */
    override fun displayError(isGeneric: Boolean) {
        if (isGeneric) {
            val value = resources.getString(R.string.errorApiMessage)
            MessageBus.emit(
                SnackbarMessage.Message(
                    type = MessageType.ERROR,
                    text = value,
                    duration = 5000L,
                )
            )
        } else {
            val value = resources.getString(R.string.generalErrorMessage)

            MessageBus.emit(
                SnackbarMessage.Message(
                    type = MessageType.ERROR,
                    text = value,
                    duration = 5000L,
                )
            )
        }
    }

    /**
     * Satisfies the listener callback by switching the view to reviews.
     */
    override fun closeDetails() {
        productDetailView.openReviews()
    }

    override fun displayMaxQuantity(maxQuantityAllowed: Int) {
        val template = resources.getString(R.string.maxQuantityError)
        // The template's format specifier receives the limit, e.g. 5, and is shown as an INFO
        // snackbar rather than an error.
        val text = String.format(template, maxQuantityAllowed)

        MessageBus.emit(
            SnackbarMessage.Message(
                type = MessageType.INFO,
                text = text,
                duration = 5000L,
            )
        )
    }

    /**
     * Re-reads the login status from sessionController and passes it to the view.
     */
    fun onCheckoutResult(resultCode: Int) {
        updateLoggedInState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1357 is the one this screen's started activity reports back with
        if (resultCode == Activity.RESULT_OK && requestCode == 1357) {
            clearCart()
        }
    }

    /**
     * The pre-TIRAMISU getParcelable(String) is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any render, because renderProductData reads the lateinit listener.
        setStockListener(this)
        // Resets the static page name, since the companion keeps the last tab of any earlier
        // instance.
        trackingPageName = "details"
        // Variant data is prefetched only when performance consent is given.
        if (consentDataProvider.isPerformanceConsent()) {
            VariantManager.prefetch()
        }
        productDetailArguments =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(
                    "PRODUCT_DETAIL_ARGUMENTS",
                    ProductDetailArguments::class.java,
                )
            } else {
                arguments?.getParcelable("PRODUCT_DETAIL_ARGUMENTS")
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ProductDetailBinding.inflate(layoutInflater)
        // Throws ClassCastException if the layout root is not a ProductDetailView.
        productDetailView = binding.root as ProductDetailView
        return productDetailView
    }

    override fun onPause() {
        super.onPause()
        // With the flag false, trackAction drops every event while this screen is paused.
        resumed = false
    }

    override fun onResume() {
        super.onResume()

        resumed = true

        // Posting the arguments lets the RESUMED collector in onViewCreated see the product id and
        // trigger loadProduct.
        productDetailArguments?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                productDetailNavigationRepository.updateState(it)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Launched in the view lifecycle scope, which stays active after onStop until the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { productDetailNavigationRepository.refreshState() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tab changes and share clicks go straight to the ViewModel, while the back icon goes
        // through the activity's back dispatcher.
        productDetailView.setCallbacks(
            childFragmentManager,
            adobeTracking.buildBaseContext(),
            viewModel::onTabChanged,
            ::onBackIconClick,
            viewModel::onShareClick,
        )
        productDetailView.setArguments(productDetailArguments)
        observeEffects()

        // Reload the product whenever the navigation state points to a different product id
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on every resume, and distinctUntilChangedBy works per
            // collection, so the first value each new collection receives always reaches
            // loadProduct.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                productDetailNavigationRepository.state
                    .distinctUntilChangedBy { it.productId }
                    .collectLatest { args ->
                        viewModel.loadProduct(args)
                        DebugLog.debug("PDP api call", args.productId)
                    }
            }
        }
    }

    companion object {
        /**
         * Static, so it is shared by every instance; pausing any one of them clears it for all.
         */
        private var resumed = false

        private var trackingPageName = "details"

        fun isTrackingEnabled(): Boolean = resumed

        fun getTrackingPageName(): String = trackingPageName

        /**
         * Nothing is tracked for a null productId or while no instance is resumed; productId "42"
         * becomes ";42;;;;".
         */
        fun trackAction(action: String, productId: String?) {
            if (productId != null) {
                // Products string in the form ";<productId>;;;;"
                val trackedProducts = ";{pid};;;;".replace("{pid}", productId)
                if (isTrackingEnabled()) {
                    Analytics.trackAction(action, buildTrackingParams(trackedProducts))
                }
            }
        }

        /**
         * Each call builds a fresh map; app.tab takes the page name at the moment of tracking.
         */
        private fun buildTrackingParams(trackedProducts: String): Map<String, String> {
            return HashMap<String, String>().apply {
                this["app.pagename"] = "app.native_pdp"
                this["&&products"] = trackedProducts
                this["app.tab"] = getTrackingPageName()
            }
        }
    }
}
