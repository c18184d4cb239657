/*
 * Hosts the reorder screen: a Compose view draws the ReorderViewModel's UI state, and the model's
 * one-off events are turned into navigation to other screens. The state is read in onCreateView,
 * and the event stream is collected in onViewCreated on the view lifecycle. A fragment result
 * keyed "cta_overlay_result" feeds an updated product variant back into the view model.
 * pendingRequestCode records which flow started an activity, so the single launcher registered in
 * onCreate knows how to handle the returned result.
 */
package de.belvevel.lib.feature.reorder.ui.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cart.actions.CartActionsConfigurator
import app.contextapi.ConfigStore
import app.core.UrlParser
import de.belvevel.lib.R
import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import de.belvevel.lib.presentation.search.searchhome.SearchHomeActivity
import app.dialogs.DialogHelper
import app.domain.CartActionsOverlayArguments
import app.domain.ProductFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import login.LoginNavigator
import app.mapping.resetArticleModel
import app.model.ProductVariantData
import app.petprofile.PetProfileProvider
import reorder.ProductEvent
import reorder.ReorderState
import reorder2.ReorderScreen
import reorder3.ReorderViewModel
import app.theme.CommonTheme
import app.url.UrlManager

/**
 * Every onResume reloads the cart, so the screen is refreshed after returning from any screen it
 * opened.
 */
class ReorderVariantFragment : ReorderFragmentBase() {
    /**
     * Supplies the anti-parasitic banner image and link and the reorder path used for navigation.
     */
    @Inject
    lateinit var contextConfigData: ConfigStore

    @Inject
    lateinit var cartHelper: LoginNavigator

    @Inject
    lateinit var urlManager: UrlManager

    @Inject
    lateinit var petProfileProvider: PetProfileProvider

    private val viewModel by viewModels<ReorderViewModel>()

    /**
     * Read by the result callback to pick its branch, so it must be set before
     * resultLauncher.launch is called.
     */
    private var pendingRequestCode = REQUEST_CODE_FEEDBACK_CONFIRMATION

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate because AndroidX allows registration only before the fragment
        // reaches STARTED.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (pendingRequestCode) {
                // A success dialog appears only when the activity returned RESULT_OK and the
                // "isWebFeedbackSuccess" extra is true; a missing extra counts as false.
                REQUEST_CODE_FEEDBACK_CONFIRMATION -> {
                    if (result.resultCode == Activity.RESULT_OK) {
                        result.data?.getBooleanExtra("isWebFeedbackSuccess", false)
                            ?.let { isFeedbackSuccess ->
                                if (isFeedbackSuccess) {
                                    DialogHelper.showSimpleMessageDialog(
                                        requireActivity(),
                                        getString(R.string.cp_feedback_response_success_title),
                                        getString(R.string.cp_feedback_response_success_message),
                                    ).show()
                                }
                            }
                    }
                }

                // On success the cart is reloaded; any other result closes the hosting activity.
                REGISTER_FLOW_CODE -> {
                    if (result.resultCode == Activity.RESULT_OK) {
                        reload()
                    } else {
                        activity?.finish()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The overlay stores its variant under the request key itself, so the bundle is read with
        // "cta_overlay_result" as its key.
        setFragmentResultListener("cta_overlay_result") { requestKey, bundle ->
            val product = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    requestKey,
                    ProductVariantData::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<ProductVariantData>(requestKey)
            }
            // A missing or null parcelable leaves the view model unchanged.
            product?.let { viewModel.onProductUpdated(it) }
        }

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, matching the
            // fragment's view lifetime rather than the fragment's own.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // collectAsState recomposes ReorderScreen each time the view model emits a new
                // state.
                val uiState by viewModel.uiStateData.collectAsState()
                val antiParasiticBannerImage =
                    contextConfigData.staticConfig.apiUrls.antiParasiticBannerImage?.bannerImage
                CommonTheme {
                    ReorderScreen(
                        state = uiState,
                        cartErrors = viewModel.eventsFlow,
                        footerText = UrlParser.toAbsoluteUrlOrNull(antiParasiticBannerImage),
                        isBadgeEnabled = petProfileProvider.isDogOnly,
                        onBackButtonClicked = { activity?.onBackPressed() },
                        onEmptyButtonClicked = viewModel::onEmptyButtonClick,
                        onReloadClicked = viewModel::onRetry,
                        onWishlistClicked = viewModel::onAddToWishlist,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshIfAttached()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // starts again when the view is recreated.
        observeEffects()
        viewModel.restoreViewMode()
    }

    private fun reload() {
        viewModel.loadCart()
    }

    private fun refreshIfAttached() {
        if (activity != null) {
            reload()
        }
    }

    /**
     * collectLatest cancels the handling of a previous event when a new one arrives. onEffect does
     * not suspend, so each event still runs to completion.
     */
    private fun observeEffects() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionsFlow.collectLatest { onEffect(it) }
        }
    }

    private fun onEffect(effect: ProductEvent) {
        when (effect) {
            is ProductEvent.CardNotifiedSelection -> {
                openWebUrl(effect.articleId, effect.productPath)
            }

            ProductEvent.ProductsLoaded -> openReorderWeb()
            is ProductEvent.OpenPdp -> openProductDetail(effect.productId, effect.productPath, effect.variantId)
            ProductEvent.EmptyStateShown -> openStaticPage()
            ProductEvent.CartClicked -> openCart()
            ProductEvent.CheckoutClicked -> showCartOverlay()
            ProductEvent.BackClicked -> openAntiParasiticBanner()
            ProductEvent.RetryClicked -> openSearch()
            ProductEvent.ProductsRefreshed -> openStaticPage()
        }
    }

    /**
     * Finishing the host activity means pressing back from search does not return to this screen.
     */
    private fun openSearch() {
        SearchHomeActivity.start(requireContext())
        requireActivity().finish()
    }

    private fun openCart() {
        CartOverviewActivity.start(requireContext())
        requireActivity().finish()
    }

    /**
     * If the URL manager yields no stock-reminder URL for this path and article, nothing is
     * launched.
     */
    private fun openWebUrl(articleId: Long, productPath: String) {
        urlManager.getStockReminderUrl(productPath, articleId)?.let { url ->
            val intent = Intent(activity, BaseWebActivity::class.java)
            intent.putExtra("WEB_URL", url)
            // The result is delivered to this fragment's registered launcher.
            pendingRequestCode = REQUEST_CODE_FEEDBACK_CONFIRMATION
            resultLauncher.launch(intent)
        }
    }

    private fun openAntiParasiticBanner() {
        // Returns without navigating when the config has no banner link.
        val bannerLink = contextConfigData.staticConfig.apiUrls.antiParasiticBannerLink?.bannerLink ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bannerLink)))
    }

    private fun openReorderWeb() {
        // The two parts are joined by plain string concatenation, so any separating slash must
        // already be in one of them.
        val reorderUrl = urlManager.baseUrl + contextConfigData.staticConfig.paths.reorder
        BaseWebActivity.startWebActivity(activity, reorderUrl)
    }

    private fun openProductDetail(productId: String, productPath: String, variantId: Long) {
        // Returns without navigating when the fragment is no longer attached to an activity.
        val activity = activity ?: return
        val absoluteUrl = urlManager.toAbsoluteUrl(productPath)
        // The first path segment of the absolute URL becomes the group path handed to the product
        // detail screen.
        val path = UrlParser.getFirstPathSegment(absoluteUrl)
        ProductDetailActivity.Launcher.start(
            context = activity,
            pId = productId,
            productPath = productPath,
            url = absoluteUrl,
            groupPath = path,
            variantId = variantId,
        )
    }

    private fun openStaticPage() {
        // Does nothing when no shipping-costs URL is available.
        val url = urlManager.shippingCostsUrl ?: return
        BaseWebActivity.startWebActivity(activity, url)
    }

    private fun showCartOverlay() {
        // The overlay opens only in the Loaded state, because the selected variant exists only
        // there.
        val state = viewModel.uiStateData.value as? ReorderState.Loaded ?: return
        val cartOverlay = CartActionsConfigurator()
        cartOverlay.arguments = Bundle().apply {
            val variant = state.selectedVariant
            // The overlay gets the variant with its article tracking reset
            variant?.tracking = resetArticleModel(variant?.tracking)
            putParcelable(
                "cart_overlay_arguments",
                CartActionsOverlayArguments(
                    variant,
                    ProductFlow.REORDER,
                ),
            )
        }
        // showNow commits the transaction immediately, which throws after state is saved, so the
        // overlay is skipped in that case.
        if (!childFragmentManager.isStateSaved) {
            cartOverlay.showNow(parentFragmentManager, null)
        }
    }

    companion object {
        /**
         * Request codes that are stored in pendingRequestCode to route the shared launcher's
         * result.
         */
        private const val REGISTER_FLOW_CODE = 1357
        private const val REQUEST_CODE_FEEDBACK_CONFIRMATION = 1001

        fun newInstance(): ReorderVariantFragment {
            return ReorderVariantFragment()
        }
    }
}
