/*
 * Shows a bottom sheet where the user changes the cart quantity of one product variant and sees
 * coupon, price and review content. onCreateView reads the parcelled overlay arguments and
 * initializes IxnobexCartViewModel. onViewCreated builds the quantity controls, then, while the
 * view is STARTED, collects the view model's events and uiState in parallel. Each uiState carrying
 * a selected product becomes selectedVariantData and redraws the variant. Quantity callbacks turn
 * the new count into a CartItemSelection for viewModel.addToCart. Closing the sheet publishes the
 * current selected product under "cta_overlay_result".
 */
package cart.actions

import de.belvevel.R
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ixnobex.CouponsContainer
import app.binding.CartAddRemoveBinding
import app.binding.CartDropDownBinding
import app.binding.DetailScrollBinding
import app.binding.DualHeaderBinding
import app.cart.ixnobex.IxnobexCartViewModel
import app.dialogs.UiUtils
import app.dialogs.ViewFadeAnimations
import app.domain.CartActionsOverlayArguments
import app.domain.CartErrors
import app.format.replaceAboName
import app.model.ProductVariantData
import androidx.core.content.ContextCompat
import app.snackbar.DefaultRichOverlayManager
import app.snackbar.MessageBus
import app.snackbar.MessageType
import app.snackbar.RichOverlayManager
import app.snackbar.SnackbarMessage.Message as MessageItem
import app.tracking.CartItemSelection
import ixnobex.IxnobexLogoLoader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.belvevel.lib.presentation.pdp.cartcomponent.CartAddRemoveView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartDropDownView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import view.showAndHide

class CartActionsConfigurator :
    BaseBottomSheetFragment(),
    CartAddRemoveView.CartAddRemoveListener,
    CartDropDownView.CartDropDownListener,
    RichOverlayManager by DefaultRichOverlayManager() {
    private lateinit var binding: DetailScrollBinding
    private lateinit var viewCta: DualHeaderBinding
    private lateinit var addRemoveLayout: View
    private lateinit var addRemoveViewBinding: CartAddRemoveBinding
    private lateinit var dropDownLayout: View
    private lateinit var dropDownViewBinding: CartDropDownBinding
    private lateinit var behavior: BottomSheetBehavior<*>

    lateinit var listener: IxnobexLogoLoader

    /**
     * Assigned only from uiState emissions that carry a selected product; every method reading it,
     * including the cart callbacks through buildCartRequest, needs that first emission to have
     * arrived.
     */
    private lateinit var selectedVariantData: ProductVariantData

    private val viewModel by viewModels<IxnobexCartViewModel>()

    /**
     * Switches the call-to-action area to the plus/minus control and seeds its count without
     * animation.
     */
    private fun updateAddRemoveCount() {
        addRemoveLayout.showAndHide(dropDownLayout)

        // The control is never seeded with zero: a cartValue of 0 shows 1, while a cartValue of 3
        // shows 3.
        if (selectedVariantData.cartValue == 0) {
            addRemoveViewBinding.root.setCartValueWithNoTransition(1)
        } else {
            addRemoveViewBinding.root.setCartValueWithNoTransition(selectedVariantData.cartValue)
        }
    }

    private fun updateDropDownCount() {
        dropDownLayout.showAndHide(addRemoveLayout)

        // The spinner items come from variantSelection, which showVariantInfo has already found to
        // be non-null on this path.
        dropDownViewBinding.root.setSpinnerItems(selectedVariantData.variantSelection)
        val activity = activity
        // Spinner items are set unconditionally, but the count is only pushed while a hosting
        // activity exists and is not finishing.
        if (activity != null && !activity.isFinishing) {
            if (selectedVariantData.cartValue == 0) {
                dropDownViewBinding.root.setCartValueWithNoTransition(1)
            } else {
                dropDownViewBinding.root.setCartValueWithNoTransition(selectedVariantData.cartValue)
            }
        }
    }

    /**
     * Builds the cart request from the callback's count plus the current variant; index is fixed
     * at -1, and each offer flag falls back to false when its offer is null.
     */
    private fun buildCartRequest(
        count: Int,
        trackAddToCartEvent: Boolean,
    ) = CartItemSelection(
        quantity = count,
        articleId = selectedVariantData.itemId,
        variantId = selectedVariantData.variantId,
        price = selectedVariantData.actualPrice.value,
        voucherApplied = selectedVariantData.voucherAbdOffer?.isSelected ?: false,
        trackCartEvent = trackAddToCartEvent,
        index = -1,
        isIxnobexApplied = selectedVariantData.ixnobexOffer?.isSelected ?: false,
        has3PType = selectedVariantData.isThirdPartyType,
    )

    /**
     * Brings the cart overlay and title back in over 150 ms and runs 350 ms alpha animations on
     * the reviews block and its title, the reverse pairing of bindTexts.
     */
    private fun animateOverlay() {
        ViewFadeAnimations.showWithAlphaAnimation(binding.cartOverlay, 150L)
        ViewFadeAnimations.showWithAlphaAnimation(binding.cartTitleConstraintLayout, 150L)
        ViewFadeAnimations.animateAlpha(binding.includeReviews.root, 350L)
        ViewFadeAnimations.animateAlpha(binding.ixnobexTitleConstraintLayout, 350L)
    }

    private fun inflateCtaViews() {
        val inflater = LayoutInflater.from(context)
        viewCta = DualHeaderBinding.inflate(inflater, null, false)
        addRemoveLayout = viewCta.headerInclude.root
        dropDownLayout = viewCta.footerInclude.root

        val cartAddRemoveContainerView: ViewGroup = viewCta.headerInclude.containerFrame
        viewCta.headerInclude.emptyView.visibility = View.GONE
        viewCta.headerInclude.contentView.visibility = View.VISIBLE
        addRemoveViewBinding = CartAddRemoveBinding.inflate(LayoutInflater.from(context), cartAddRemoveContainerView, false)
        addRemoveViewBinding.root.setCartAddRemoveViewListener(this)
        cartAddRemoveContainerView.addView(addRemoveViewBinding.root)

        val cartDropDownContainerView: ViewGroup = viewCta.footerInclude.containerFrame
        viewCta.footerInclude.emptyView.visibility = View.GONE
        viewCta.footerInclude.contentView.visibility = View.VISIBLE
        dropDownViewBinding = CartDropDownBinding.inflate(LayoutInflater.from(context), cartDropDownContainerView, false)
        dropDownViewBinding.root.setCartDropDownViewListener(this)
        cartDropDownContainerView.addView(dropDownViewBinding.root)

        binding.frameAds.addView(viewCta.root)
    }

    /**
     * Suspends for as long as the flow is collected; repeatOnLifecycle cancels it when the view
     * drops below STARTED and starts it again on the next start.
     */
    private suspend fun collectEvents() {
        viewModel.events.collect {
            when (it) {
                is CartErrors.MaxQuantityError -> {
                    showMaxQuantityMessage(it.maxQuantity)
                }

                // An Empty result is reported as the generic server error message.
                CartErrors.Empty.INSTANCE -> {
                    showErrorMessage()
                }

                // When offline, the sheet closes and hands the selected product back to the
                // caller.
                CartErrors.Offline.INSTANCE -> {
                    dismissWithResult()
                }

                CartErrors.Idle.INSTANCE -> {
                    bindTexts()
                }

                // Ready and Unavailable are handled the same way, with only a device vibration.
                CartErrors.Ready.INSTANCE, CartErrors.Unavailable.INSTANCE -> {
                    openHelp()
                }
            }
        }
    }

    private fun openHelp() {
        UiUtils.vibrate(requireContext())
    }

    /**
     * The same string serves as the result request key and as the bundle key; the selected product
     * is read from uiState at the moment of dismissal.
     */
    private fun dismissWithResult() {
        setFragmentResult(
            "cta_overlay_result",
            bundleOf("cta_overlay_result" to viewModel.uiState.value.selectedProduct),
        )
        dismiss()
    }

    private fun setupBehavior() {
        behavior = BottomSheetBehavior.from(binding.root.parent as View)
        // The peek height is set in the show listener because the content height is only measured
        // after layout; this lets the sheet open at the full content height.
        dialog?.setOnShowListener { behavior.peekHeight = binding.root.height }
    }

    private fun setupClickListeners() {
        // The banner closes the sheet first and then records the tracking view.
        binding.imageBanner.setOnClickListener {
            dismissWithResult()
            viewModel.trackIxnobexView()
        }

        binding.buttonAction.setOnClickListener {
            dismissWithResult()
        }
    }

    private fun setupCouponsView() {
        // Disposal is tied to the view tree lifecycle. setContent runs again on every uiState
        // emission, while collectAsState keeps the composition itself in sync between calls.
        binding.composeTop.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeTop.setContent {
            val uiState by viewModel.uiState.collectAsState()

            app.theme.CommonTheme {
                CouponsContainer(
                    abdCouponState = uiState.abdCouponState,
                    aboCouponState = uiState.ixnobexCouponState,
                )
            }
        }
    }

    /**
     * Each review string has the aboName from the current uiState substituted by replaceAboName,
     * and then the reviews block replaces the cart overlay with the opposite pairing of
     * animations.
     */
    private fun bindTexts() {
        val aboName = viewModel.uiState.value.aboName
        binding.includeReviews.reviewsTitle.text =
            getString(R.string.cart_overlay_reviews_title).replaceAboName(aboName)
        binding.includeReviews.reviewsSubtitle.text =
            getString(R.string.cart_overlay_reviews_subtitle).replaceAboName(aboName)
        binding.includeReviews.reviewsRating.text =
            getString(R.string.cart_overlay_reviews_rating).replaceAboName(aboName)
        binding.includeReviews.reviewsCount.text =
            getString(R.string.cart_overlay_reviews_count).replaceAboName(aboName)
        binding.includeReviews.reviewsLink.text =
            getString(R.string.cart_overlay_reviews_link).replaceAboName(aboName)

        ViewFadeAnimations.showWithAlphaAnimation(binding.includeReviews.root, 150L)
        ViewFadeAnimations.showWithAlphaAnimation(binding.ixnobexTitleConstraintLayout, 150L)
        ViewFadeAnimations.animateAlpha(binding.cartOverlay, 350L)
        ViewFadeAnimations.animateAlpha(binding.cartTitleConstraintLayout, 350L)

        // Tapping the hero image reverts to the cart overlay through animateOverlay.
        binding.imageHero.setOnClickListener {
            animateOverlay()
        }
        context?.let {
            binding.includeReviews.root.setBackgroundColor(ContextCompat.getColor(it, R.color.blue_10))
        }
    }

    /**
     * The resource string serves as a format pattern with the limit as its one argument, shown as
     * an info message for 5000 ms.
     */
    private fun showMaxQuantityMessage(maxQuantityAllowed: Int) {
        MessageBus.emit(
            event =
                MessageItem(
                    type = MessageType.INFO,
                    text = resources.getString(R.string.max_quantity_allowed)
                        .format(maxQuantityAllowed),
                    duration = 5_000L,
                ),
        )
    }

    private fun showErrorMessage() {
        MessageBus.emit(
            event =
                MessageItem(
                    type = MessageType.ERROR,
                    text = resources.getString(R.string.default_server_error_message),
                    duration = 5_000L,
                ),
        )
    }

    /**
     * A variant with no variantSelection gets the plus/minus control, and any other variant gets
     * the drop-down; the title and price are refreshed in both cases.
     */
    private fun showVariantInfo() {
        binding.textHeader.text = selectedVariantData.variantTitle

        binding.composeBottom.setContent {
            app.theme.CommonTheme {
                // The price component is only composed when the variant carries tracking data;
                // otherwise the bottom compose view stays empty.
                selectedVariantData.tracking?.let {
                    app.pricing.PriceComponent(it)
                }
            }
        }

        if (selectedVariantData.variantSelection == null) {
            updateAddRemoveCount()
        } else {
            updateDropDownCount()
        }
    }

    override fun onCartClicked2() {
    }

    override fun onCountDecreased(
        view: CartAddRemoveView,
        count: Int,
    ) {
        // Decreases always pass true for event tracking, whereas increases and drop-down changes
        // forward the listener's flag.
        viewModel.addToCart(buildCartRequest(count, true))
    }

    override fun onCountIncreased(
        view: CartAddRemoveView,
        count: Int,
        trackAddToCartEvent: Boolean,
    ) {
        viewModel.addToCart(buildCartRequest(count, trackAddToCartEvent))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DetailScrollBinding.inflate(inflater, container, false)

        // From API 33 (TIRAMISU) the typed getParcelable overload is used, and older versions fall
        // back to the deprecated untyped one.
        val overlayArguments: CartActionsOverlayArguments? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("cart_overlay_arguments", CartActionsOverlayArguments::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("cart_overlay_arguments")
        }

        // Without arguments the view model is never initialized here, and the sheet still
        // inflates.
        overlayArguments?.also { viewModel.initialize(it) }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs on both pause and destroy, so a later resume must attach again.
        releaseHelper()
    }

    override fun onPause() {
        super.onPause()
        releaseHelper()
    }

    override fun onResume() {
        super.onResume()
        // Reattached on every resume to balance the release in onPause.
        attachRecycler(binding.includeDelivery.recyclerView)
    }

    override fun onSelectionChanged(
        view: CartDropDownView,
        count: Int,
        trackAddToCartEvent: Boolean,
    ) {
        viewModel.addToCart(buildCartRequest(count, trackAddToCartEvent))
    }

    override fun onStart() {
        super.onStart()
        // The dismiss listener is set in onStart, when the dialog exists, so closing the dialog by
        // a swipe or outside tap also delivers the fragment result.
        dialog?.setOnDismissListener { dismissWithResult() }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // binding was set in onCreateView, and inflateCtaViews must run before any uiState
        // emission, because showVariantInfo writes into the views it creates.
        inflateCtaViews()
        setupBehavior()
        setupClickListeners()

        viewLifecycleOwner.lifecycleScope.launch {
            // Three coroutines run side by side, and all of them are cancelled and relaunched each
            // time the view leaves and re-enters STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { loadHelperItems() }
                launch { collectEvents() }
                launch {
                    viewModel.uiState.collect { dialogState ->
                        dialogState.selectedProduct?.let {
                            selectedVariantData = it
                            showVariantInfo()
                        }
                        setupCouponsView()
                    }
                }
            }
        }
    }
}
