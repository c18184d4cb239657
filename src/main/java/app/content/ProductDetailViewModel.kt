package app.content

import app.tracking2.VariantManager
import app.tracking2.PageTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ixnobex.IxnobexToggle
import app.cart.CartRepository
import app.cart.articles.CartTracking as CartOverviewTracking
import app.contextapi.ConfigStore
import customer.CustomerSettingsData
import app.core3.CustomerSettingsManager
import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.model.cart.FreeShippingInfo
import app.domain.AbdCouponState
import app.domain.IxnobexCouponState
import app.domain.IxnobexInfoIcon
import app.domain.IxnobexLogoState
import app.domain.OverlayPlacement
import app.domain.ProductFlow
import app.domain.PurchaseType
import de.belvevel.lib.feature.pdp.ui.model.DetailTabUiAction
import app.product2.ProductDetailAction
import app.product2.ProductState
import de.belvevel.lib.feature.pdp.ui.model.hasPurchaseOptions
import app.product2.insertAnalysis
import de.belvevel.lib.feature.pdp.ui.model.needsScrollHint
import app.product2.withArticle
import app.product2.withHeaderItem
import de.belvevel.lib.presentation.contentful.ixnobex.IxnobexContentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.product2.PdpTabType
import pdp.details.ProductDetailArguments
import app.reviews.NavigationRepository
import preselection.VariantPreselection
import app.model.EditCartRequest
import app.model.FodResultModel
import app.model.ProductCatalogModel
import app.model.ProductVariantData
import app.model.SellerModel
import app.model.SellerModel as Seller2
import app.model.applyCartQuantities
import app.model.buildFodResult
import app.model.buildCartApiBody
import app.model.toCartRequestFromPayload
import app.model.updateOfferIds
import app.tracking.CartItemSelection as AddToCartData
import app.tracking.AppCartTracker
import app.tracking.CartResponseHandler
import app.recommendation.RecommendationClient
import app.remoteconfig2.FeatureConfig
import apiresult.ErrorDetails
import apiresult.fold
import de.belvevel.lib.api.model.settings.PatchResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.cart.ShoppingCart
import de.belvevel.lib.feature.pdp.ui.presentation.details.VariantUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import pdpstate.ProductDetailEffect
import apiresult.ApiCallResult
import app.product2.UiAction
import app.recommendation.RecommendationRepository
import de.belvevel.lib.api.model.recommendation.RecoResponseItem
import pdp.details.ProductDetailFragment

class ProductDetailViewModel(
    private val productVariantTracking: AppCartTracker,
    private val cartRepository: CartRepository,
    private val adobeTracking: PageTracker,
    private val ixnobexFeatureToggle: IxnobexToggle,
    private val shoppingCart: ShoppingCart,
    private val recommendationRepository: RecommendationRepository,
    private val customerSettingsController: CustomerSettingsManager,
    private val customerSettingsData: CustomerSettingsData,
    private val remoteConfig: FeatureConfig,
    contextConfigData: ConfigStore,
    private val ixnobexContentManager: IxnobexContentManager,
    private val productDetailArgumentsRepository: NavigationRepository,
    private val savedStateHandle: SavedStateHandle,
    private val cartOverviewTracking: dagger.Lazy<CartOverviewTracking>
) : ViewModel() {
    /**
     * Parsed from the navigation arguments' variantIdGoogleABD, so it stays null when that value
     * is missing or not a number; it then serves as the preselected variant id and as the id
     * passed to applyCartQuantities.
     */
    private var productId: Long? = null
    /**
     * The latest navigation arguments, replaced on every emission of the repository state;
     * tracking and page naming read from it.
     */
    private var productInfo: ProductDetailArguments? = null
    /**
     * Whether the last known free-shipping deficit was exactly 0.0, so the free-shipping animation
     * only plays on the step from a positive deficit to zero.
     */
    private var freeShippingReached = false
    /**
     * Single source of UI state; every change goes through update, and the state is rebuilt with
     * copy rather than mutated.
     */
    private val state: MutableStateFlow<ProductState>
    val uiState: StateFlow<ProductState>
    /**
     * Created without replay, so an event emitted while nothing collects is lost rather than
     * queued.
     */
    private val events: MutableSharedFlow<ProductDetailAction>
    val eventsFlow: SharedFlow<ProductDetailAction>
    /**
     * Fixed when the view model is created; it switches cart handling, picture headers and variant
     * preselection between the experiment and the baseline paths.
     */
    private val isExperimentVariant: Boolean

    /**
     * Collects the navigation arguments with collectLatest, so a newer argument set cancels any
     * unfinished work for an older one.
     */
    fun observeProductInfo() {
        viewModelScope.launch {
            productDetailArgumentsRepository.state.collectLatest { arguments ->
                productInfo = arguments
                productInfo?.let {
                    // If the arguments are null, the previous productId is kept rather than
                    // cleared.
                    productId = it.variantIdGoogleABD?.toLongOrNull()
                }
                // Global flag, turned on whenever a numeric preselected variant id arrived and off
                // otherwise.
                VariantPreselection.isActive = productId != null
                // Reads the articles of the currently loaded product; before handleProductChange
                // has run this is null, and updateVariants then keeps the existing variants.
                val variants = uiState.value.productInfo?.articles?.let {
                    it.applyCartQuantities(shoppingCart, productId)
                }
                updateVariants(variants)
                // Only syncs shipping info when the cart carries a non-empty free-shipping label,
                // and passes false so no animation plays on this path.
                if (shoppingCart.getState().freeShippingInfo.freeShippingFromLabel.length > 0) {
                    updateFreeShippingInfo(shoppingCart.getState().freeShippingInfo, false)
                    // Set after updateFreeShippingInfo so the animation check there still sees the
                    // earlier value.
                    freeShippingReached = shoppingCart.getState().freeShippingInfo.deficitForFreeShipping == 0.0
                }
            }
        }
    }

    /**
     * Writes the variants and page flags, then lets updateSelectedVariant choose a selection from
     * the list just written, so the two calls must stay in this order.
     */
    private fun updateVariants(variantsList: List<ProductVariantData>?) {
        state.update {
            // The page name is only set while navigation arguments exist; otherwise it becomes
            // null.
            val pageName = productInfo?.let { ProductDetailFragment.getTrackingPageName() }
            val sponsoredProduct = productInfo?.isSponsoredProduct ?: false
            // A null list, as from refresh before any product is loaded, keeps the current
            // variants.
            val variants = variantsList ?: it.variants
            // Replaces the logo's info callback inside the coupon state with showIxnobexInfo
            // (PDP_OVERLAY). The top-level logo state keeps the PDP_BANNER callback set in init.
            val ixnobexCouponState = it.ixnobexCouponState.copy(
                logoState = it.ixnobexLogoState.copy(onLogoClicked = ::showIxnobexInfo)
            )
            // Wishlist membership is decided by whether the saved ids contain the product's
            // shopIdentifier; with no productInfo the lookup is for null.
            val savedProductIds = customerSettingsData.savedProductIds
            it.copy(
                variants = variants,
                needToScroll = true,
                trackingPageName = pageName,
                isSponsoredProduct = sponsoredProduct,
                isProductInWishlist = savedProductIds.contains(it.productInfo?.shopIdentifier),
                ixnobexCouponState = ixnobexCouponState
            )
        }
        // Runs after the update so the selection is picked from the new variant list.
        updateSelectedVariant()
    }

    /**
     * Picks the selected variant and rebuilds the picture header; in the baseline this returns at
     * once and selection is left to selectVariant.
     */
    private fun updateSelectedVariant() {
        if (!isExperimentVariant) return
        // The key holds a whole ProductVariantData written by saveSelectedVariant, not just an id;
        // only its variantId is used here.
        val value = savedStateHandle.getStateFlow<ProductVariantData?>("selectedVariantId", null).value
        // 0 means nothing was saved, which sends the search to the navigation-argument ids below.
        val id: Long = value?.variantId ?: 0L
        // A variant kept from an earlier selection wins over the navigation arguments
        val variant = uiState.value.variants.firstOrNull { next ->
            if (id > 0L) {
                // Example: a saved variant 42 picks the variant with variantId 42; if none
                // matches, the first variant is used.
                id == next.variantId
            } else {
                // Matches either the parsed productId or the arguments' variantId; if both miss,
                // the first variant is taken, and an empty list leaves the selection null.
                productId == next.variantId || productInfo?.variantId == next.variantId
            }
        } ?: uiState.value.variants.firstOrNull()
        // Only this copy carries isSelected; the entry in the variants list is left as it was.
        val finalVariant = variant?.copy(isSelected = true)

        state.update { currentState ->
            val currentInfo = currentState.productInfo
            // Puts the chosen variant at the head of the product pictures.
            val updatedPictures = currentInfo?.pictures?.let { pictures -> pictures.withHeaderItem(finalVariant) }
            // Video entries are merged in only when both product info and pictures exist;
            // otherwise the current pictures are kept unchanged.
            val currentPictures = if (currentInfo != null && updatedPictures != null) {
                updatedPictures.insertAnalysis(currentInfo.videos)
            } else {
                null
            } ?: currentState.pictures

            // needToScroll is true here, unlike selectVariant, so a selection made by loading or
            // preselection scrolls the view.
            currentState.copy(
                selectedProduct = finalVariant,
                needToScroll = true,
                pictures = currentPictures
            ).updateVariantsAndCoupons().withProductOffers()
        }
    }

    /**
     * Maps details-tab actions to events, tracking or state changes; most branches only emit a
     * one-off event on viewModelScope because emit suspends.
     */
    private fun onUiAction(action: DetailTabUiAction) {
        when (action) {
            // The details tab opens the info with the overlay placement, which toggles the overlay
            // flag.
            DetailTabUiAction.IxnobexInfoClicked -> showIxnobexInfo()

            DetailTabUiAction.DeliveryInfoClicked -> {
                viewModelScope.launch {
                    events.emit(ProductDetailAction.ShowDeliveryInfo)
                }
            }

            DetailTabUiAction.TooltipClicked -> {
                viewModelScope.launch {
                    events.emit(ProductDetailAction.ShowTooltip)
                }
            }

            DetailTabUiAction.AnimationsShown -> {
                // Clears both one-shot animation flags once the UI reports it has shown them, so
                // they don't replay on the next state emission.
                state.update { it.copy(shouldAutoscroll = false, shouldAnimateFreeShippingLottie = false) }
            }

            is DetailTabUiAction.VariantSelected -> {
                // Selection is done before tracking, so the selected state also changes if the
                // analytics call fails.
                selectVariant(action.variant)
                trackSimpleAction("app.pdp.click: variant_selected")
            }

            is DetailTabUiAction.SellerInfoClicked -> {
                // Own-shop items show the default seller info; third-party items show the item's
                // seller, and nothing happens when the seller is null.
                if (!action.item.isThirdPartyType) {
                    viewModelScope.launch {
                        events.emit(ProductDetailAction.ShowDefaultSellerInfo)
                    }
                } else {
                    openReturnPolicy(action.item.sellerModel)
                }
            }

            is DetailTabUiAction.SellerClicked -> {
                viewModelScope.launch {
                    events.emit(ProductDetailAction.ShowSellerInfo(action.seller))
                }
            }

            DetailTabUiAction.MoreInfoClicked -> {
                viewModelScope.launch {
                    events.emit(ProductDetailAction.ShowMoreInfo)
                }
            }

            is DetailTabUiAction.ReturnPolicyClicked -> {
                if (!action.item.isThirdPartyType) {
                    // For own-shop items, a missing return-policy URL means no event is emitted at
                    // all.
                    val sellerPolicy = action.item.sellerModel?.returnPolicy
                    sellerPolicy?.let {
                        viewModelScope.launch {
                            events.emit(ProductDetailAction.OpenReturnPolicy(it))
                        }
                    }
                } else {
                    // Third-party items show seller info instead of opening a URL.
                    openReturnPolicy(action.item.sellerModel)
                }
            }

            is DetailTabUiAction.MediaClicked -> openVideo(action.youtubeLink, action.position)
        }
    }

    // Actions that the carousel composables report through ProductState.uiActions
    private fun onUiAction(action: UiAction) {
        // All branches run in one coroutine because emit suspends; refresh and state updates also
        // run inside it.
        viewModelScope.launch {
            when (action) {
                is UiAction.OpenImage -> openVideo(null, action.position)
                is UiAction.OpenVideo -> openVideo(action.link, 0)
                is UiAction.OpenReturnPolicy -> events.emit(ProductDetailAction.OpenReturnPolicy(action.url))
                is UiAction.Info3p -> openReturnPolicy(action.seller)
                is UiAction.OpenSellerUrl -> events.emit(ProductDetailAction.OpenUrl(action.url))
                is UiAction.MaxQuantityError -> events.emit(ProductDetailAction.MaxQuantityError(action.max))
                // Emitted here, but the effects mapping turns ShowTooltip into no effect.
                UiAction.ShowTooltip -> events.emit(ProductDetailAction.ShowTooltip)
                // Refresh and Retry both only re-apply cart quantities and the wishlist flag to
                // the loaded articles; nothing is fetched again.
                UiAction.Refresh, UiAction.Retry -> refresh()
                // Clears the applied offers without changing the selected variant's offer flags.
                UiAction.ClearAppliedOffers -> state.update { it.copy(appliedOffers = emptyList()) }
                else -> Unit
            }
        }
    }

    /**
     * Despite its name this emits ShowSellerInfo, which the effects mapping turns into
     * ShowSellerInfo; a null seller is ignored.
     */
    private fun openReturnPolicy(seller: SellerModel?) {
        if (seller == null) return
        viewModelScope.launch {
            events.emit(ProductDetailAction.ShowSellerInfo(seller))
        }
    }

    private fun saveSelectedVariant(product: ProductVariantData) {
        // Stored under the key updateSelectedVariant reads, so on the next variant update the
        // saved choice takes precedence over the navigation arguments.
        savedStateHandle["selectedVariantId"] = product
    }

    /**
     * Selects only a variant already in the current list, but still emits Refresh and tracks the
     * variant change when no variant matches.
     */
    fun selectVariantById(variantId: Long) {
        val selectedVariant = state.value.variants.firstOrNull {
            it.variantId == variantId
        }

        selectedVariant?.let {
            selectVariant(it)
        }
        viewModelScope.launch {
            // Refresh maps to ShowCartOverlay in effects.
            events.emit(ProductDetailAction.Refresh)
        }
        productVariantTracking.trackVariantChange()
    }

    /**
     * Toggles the overlay flag, so two calls in a row hide it again; tracking only happens on the
     * call that makes the overlay visible.
     */
    fun updateState(source: OverlayPlacement) {
        state.update {
            it.copy(displayIxnobexOverlay = !it.displayIxnobexOverlay)
        }
        // Reads uiState after the update, so this sees the new value.
        if (uiState.value.displayIxnobexOverlay) {
            productVariantTracking.trackAboInfoClick(source)
            // Only the banner placement also sends the page-level analytics action and marks the
            // info as shown; the overlay placement stops after the first tracking call.
            if (source != OverlayPlacement.PDP_BANNER) return
            trackAboInfoClick()
            // dagger.Lazy creates the cart overview tracking on the first get, so it is not built
            // unless the banner overlay is opened.
            cartOverviewTracking.get().markAboInfoShown(true)
        }
    }

    /**
     * Marks the given variant as selected and rebuilds the header pictures in the experiment; in
     * the baseline the pictures stay as they are.
     */
    fun selectVariant(product: ProductVariantData) {
        state.update { currentState ->
            val selected = product.copy(isSelected = true)
            // In the experiment the header is built from the given variant; if product info or
            // pictures are missing, the current pictures are kept.
            val pictures = if (isExperimentVariant) {
                val info = currentState.productInfo
                val variantPictures = info?.pictures?.let { pictures -> pictures.withHeaderItem(product) }
                if (info != null && variantPictures != null) variantPictures.insertAnalysis(info.videos) else null
            } else {
                currentState.pictures
            } ?: currentState.pictures
            // needToScroll is false here, so a selection made by the user does not scroll the
            // view.
            currentState.copy(
                selectedProduct = selected,
                needToScroll = false,
                pictures = pictures
            ).updateVariantsAndCoupons().withProductOffers()
        }

        // Saved after the state update; a failed cart change also comes through here and stores
        // the rolled-back quantity.
        saveSelectedVariant(product)
    }

    /**
     * Chooses between a video and the image gallery by whether the link is non-empty.
     */
    fun openVideo(youtubeLink: String?, position: Int) {
        viewModelScope.launch {
            // Example: openVideo(null, 3) tracks the image gallery and emits OpenImage(3); a
            // non-empty link emits OpenVideo and the position is ignored.
            if (!youtubeLink.isNullOrEmpty()) {
                forwardTrackAction("app.pdp.click: open_video")
                events.emit(ProductDetailAction.OpenVideo(youtubeLink))
            } else {
                forwardTrackAction("app.pdp.click: image_gallery")
                events.emit(ProductDetailAction.OpenImage(position))
            }
        }
    }

    fun showIxnobexInfo() {
        updateState(OverlayPlacement.PDP_OVERLAY)
    }

    /**
     * Sends the analytics action with the page name and a product string built from the argument
     * productId, which is empty when the arguments are missing.
     */
    private fun trackAboInfoClick() {
        val trackingMap = HashMap<String, String>()
        trackingMap["app.pagename"] = "app.native_pdp"
        // Example: productId "123" gives ";123;;;;".
        trackingMap["&&products"] = buildProductIdString(productInfo?.productId)
        com.adobe.marketing.mobile.MobileCore.trackAction("app.pdp.click: abo_info_button", trackingMap)
    }

    private fun trackSimpleAction(actionName: String) {
        com.adobe.marketing.mobile.MobileCore.trackAction(actionName, null)
    }

    /**
     * Unchecking also switches off variant preselection globally; checking never switches it back
     * on.
     */
    fun onAbdCheckBoxClicked(isChecked: Boolean) {
        if (!isChecked) {
            VariantPreselection.isActive = false
        }
        val selectedProduct = uiState.value.selectedProduct
        if (selectedProduct != null) {
            // The offer key joins product id and variant id, e.g. product 12 with variant 34 gives
            // "12.34".
            productVariantTracking.trackAbdSelection(
                isChecked,
                "${selectedProduct.productId}.${selectedProduct.variantId}",
                ProductFlow.PDP
            )
            // Keeps the checkbox state, the applied offer ids and the selected variant's voucher
            // offer flag in step within one update.
            state.update {
                val abdCouponState = it.abdCouponState.copy(isChecked = isChecked)
                // Adds or removes the voucher offer id by isChecked; a variant without a voucher
                // offer passes null.
                val offers = it.appliedOffers.updateOfferIds(selectedProduct.voucherAbdOffer?.id, isChecked)
                val abdOffer = selectedProduct.voucherAbdOffer?.copy(isSelected = isChecked)
                it.copy(
                    selectedProduct = selectedProduct.copy(voucherAbdOffer = abdOffer),
                    appliedOffers = offers,
                    abdCouponState = abdCouponState
                )
            }
        }
        // The experiment only recalculates the cart when the selected variant is already in the
        // cart; the baseline recalculates every time.
        if (isExperimentVariant) {
            // Read after the update above, so this sees the variant with the new offer flag.
            val current = uiState.value.selectedProduct
            if (current != null && current.cartValue > 0) {
                loadCartSummary()
            }
        } else {
            loadCartSummary()
        }
    }

    /**
     * Works like onAbdCheckBoxClicked, but for the ixnobex purchase option and the ixnobex offer.
     */
    fun onRadioButtonClicked(selection: PurchaseType) {
        val selectedProduct = uiState.value.selectedProduct
        if (selectedProduct != null) {
            val offerKey = "${selectedProduct.productId}.${selectedProduct.variantId}"
            productVariantTracking.trackAboSelection(
                isIxnobexSelection(selection),
                offerKey,
                ProductFlow.PDP
            )
            state.update {
                // selectOption records the chosen PurchaseType in the coupon state.
                val ixnobexCouponState = it.ixnobexCouponState.selectOption(selection)
                val offers = it.appliedOffers.updateOfferIds(
                    selectedProduct.ixnobexOffer?.id,
                    isIxnobexSelection(selection)
                )
                // Only PurchaseType.Ixnobex marks the offer as selected; any other choice clears
                // it.
                val ixnobexOffer = selectedProduct.ixnobexOffer?.copy(
                    isSelected = selection == PurchaseType.Ixnobex
                )
                it.copy(
                    selectedProduct = selectedProduct.copy(ixnobexOffer = ixnobexOffer),
                    appliedOffers = offers,
                    ixnobexCouponState = ixnobexCouponState
                )
            }
        }
        // Same rule as for the checkbox: in the experiment the cart is only recalculated when the
        // variant is already in the cart.
        if (isExperimentVariant) {
            val current = uiState.value.selectedProduct
            if (current != null && current.cartValue > 0) {
                loadCartSummary()
            }
        } else {
            loadCartSummary()
        }
    }

    /**
     * Toggles the product in the saved list and reports the result; products without a
     * shopIdentifier are skipped.
     */
    fun loadFavoriteState() {
        val id = uiState.value.productInfo?.shopIdentifier ?: return
        customerSettingsController.toggleSavedProduct(id, object : Callback<PatchResponse> {
            // On failure, the saved state as it is now is sent as a one-off event; effects reports
            // it as removed when the id is absent.
            override fun onFailure(call: Call<PatchResponse>, t: Throwable) {
                val savedProductIds = customerSettingsData.savedProductIds
                viewModelScope.launch {
                    events.emit(ProductDetailAction.FavoriteState(savedProductIds.contains(id)))
                }
            }

            // On a response, the wishlist flag in the state is refreshed from the saved ids; no
            // event is emitted here.
            override fun onResponse(call: Call<PatchResponse>, response: Response<PatchResponse>) {
                val savedProductIds = customerSettingsData.savedProductIds
                state.update {
                    it.copy(isProductInWishlist = savedProductIds.contains(id))
                }
            }
        })
    }

    /**
     * The experiment always changes the selected variant's quantity; the baseline finds the
     * variant by the article id and does nothing when none matches.
     */
    fun addToCart(data: AddToCartData) {
        if (isExperimentVariant) {
            state.value.selectedProduct?.let {
                updateCartQuantity(it, data)
            }
            return
        }
        state.value.variants.firstOrNull { it.itemId == data.articleId }?.let {
            updateCartQuantity(it, data)
        }
    }

    /**
     * Sends the variant's new quantity to the cart, then routes the result to handleCartChange or
     * handleAddToCartFailure.
     */
    private fun updateCartQuantity(variant: ProductVariantData, data: AddToCartData) {
        viewModelScope.launch {
            // ShowLoading maps to no effect for the details tab.
            events.emit(ProductDetailAction.ShowLoading)
            // The quantity before the change comes from the cart's own article quantities, falling
            // back to the variant's cartValue when the article is not listed.
            val previousQuantity = shoppingCart.getState().articleQuantities.getOrDefault(data.articleId, variant.cartValue)
            // collectLatest means that if the result flow emits again, handling of an earlier
            // result is cancelled.
            cartRepository.updateCart(EditCartRequest(variant.buildCartApiBody(data.quantity))).collectLatest { apiResult ->
                apiResult.fold(
                    { failure -> handleAddToCartFailure(failure as? ErrorDetails ?: ErrorDetails(), variant, previousQuantity) }
                ) { cartModel ->
                    handleCartChange(cartModel, variant, previousQuantity, data)
                }
            }
        }
    }

    /**
     * Applies a successful cart response: updates the shared cart, re-syncs the selected variant,
     * then runs animations, shipping info and tracking, all of which read the updated state.
     */
    private fun handleCartChange(cartModel: CartModel, selected: ProductVariantData, previousQuantity: Int, data: AddToCartData) {
        shoppingCart.onCartUpdated(cartModel)
        val shipments = cartModel.shipments
        var selectedInCart: Article? = null
        // When the article appears in more than one shipment, the last match wins.
        shipments?.forEach { shipment ->
            shipment.articles?.firstOrNull { it.id == selected.itemId }?.let {
                selectedInCart = it
            }
        }
        val shipments2 = cartModel.shipments
        // The discount result is only built when the cart has shipments; otherwise null is passed
        // on.
        val productDetailsResponse = shipments2?.let {
            it.buildFodResult(
                remoteConfig.isFirstOrderDiscountEnabled()
            )
        }
        // Must run before tracking, which reads the new quantity from the selected product.
        updateSelectedArticle(selectedInCart, selected, productDetailsResponse)
        if (!isExperimentVariant) {
            // The baseline may ask for the cart overlay; the experiment, in the progress-bar
            // overlay variant, toggles autoscroll instead.
            notifyCartQuantityChanged(previousQuantity)
        } else if (VariantManager.isVariantEnabled && VariantManager.uiVariant == VariantManager.UiVariant.CAROUSEL_PROGRESS_BAR_OVERLAY) {
            updateAnimationFlag(previousQuantity)
        }
        cartModel.freeShippingInfo?.let {
            updateFreeShippingInfo(freeShippingInfo = it, doAnimation = true)
            // Updated after the animation check, so the animation only plays when the deficit
            // first reaches 0.0 (for example 5.0 then 0.0), not on later updates that stay at 0.0.
            freeShippingReached = it.deficitForFreeShipping == 0.0
        }
        trackConditionalCartUpdate(previousQuantity, data)
    }

    /**
     * Emits Refresh only when the article is newly added (previous quantity 0) and the variant
     * needs a scroll hint or offers purchase options.
     */
    private fun notifyCartQuantityChanged(previousQuantity: Int) {
        val selected = state.value.selectedProduct ?: return
        viewModelScope.launch {
            if (previousQuantity == 0 &&
                (needsScrollHint(selected, uiState.value.variants) || hasPurchaseOptions(selected))
            ) {
                events.emit(ProductDetailAction.Refresh)
            }
        }
    }

    /**
     * Merges the cart's article and discount result into the selected variant and recomputes the
     * dependent variant and coupon state in the same update.
     */
    private fun updateSelectedArticle(
        product: Article?,
        selectedProduct: ProductVariantData,
        fodDetails: FodResultModel?
    ) {
        state.update {
            it.copy(
                selectedProduct = selectedProduct.withArticle(product, fodDetails)
            ).updateVariantsAndCoupons().withProductOffers()
        }
    }

    /**
     * Stores the shipping info and decides in the same update whether the free-shipping animation
     * should play.
     */
    private fun updateFreeShippingInfo(
        freeShippingInfo: FreeShippingInfo,
        doAnimation: Boolean
    ) {
        state.update {
            it.copy(
                shippingInfo = freeShippingInfo,
                shouldAnimateFreeShippingLottie = shouldAnimateFreeShipping(freeShippingInfo, doAnimation)
            )
        }
    }

    /**
     * True only when animation is asked for, the new deficit is exactly 0.0 and free shipping had
     * not been reached before.
     */
    private fun shouldAnimateFreeShipping(
        freeShippingInfo: FreeShippingInfo,
        doAnimation: Boolean
    ): Boolean {
        return doAnimation && freeShippingInfo.deficitForFreeShipping == 0.0 && !freeShippingReached
    }

    /**
     * On a first add, this flips the autoscroll flag rather than setting it, and AnimationsShown
     * resets it to false.
     */
    private fun updateAnimationFlag(previousQuantity: Int) {
        if (previousQuantity == 0) {
            state.update {
                it.copy(shouldAutoscroll = !it.shouldAutoscroll)
            }
        }
    }

    private fun trackConditionalCartUpdate(previousQuantity: Int, data: AddToCartData) {
        // Cart-update tracking runs only when ixnobex was applied. Search tracking
        // additionally requires the search-result origin.
        if (!data.isIxnobexApplied) {
            return
        }
        trackCartUpdate(previousQuantity, data)
        // The selected product read here already holds the quantity from the cart response; the
        // position passed is the old quantity.
        if (productInfo?.trackingOrigin == "search_result_page") {
            productVariantTracking.trackSearchEvent(
                variant = state.value.selectedProduct,
                data = data,
                position = previousQuantity
            )
        }
    }

    /**
     * Reads the selected product after handleCartChange, so newQuantity is the quantity the cart
     * confirmed and oldQuantity the one before the request.
     */
    private fun trackCartUpdate(previousQuantity: Int, data: AddToCartData) {
        val selectedProduct = state.value.selectedProduct ?: return
        val offerId = selectedProduct.productId
        val id = selectedProduct.variantId
        val itemId = selectedProduct.itemId
        val quantity = selectedProduct.cartValue
        val price = selectedProduct.actualPrice.value
        val offerName = state.value.trackingPageName
        // Offer flags are taken from the selected product's own offers, not from the request data;
        // a missing offer counts as false.
        val abdOffer = selectedProduct.voucherAbdOffer?.isSelected ?: false
        val doubleCurrency = selectedProduct.isDoubleCurrency
        val ixnobexOffer = selectedProduct.ixnobexOffer?.isSelected ?: false
        val isChoiceOfWeek = previousQuantity == 0
        val isSponsoredProduct = state.value.isSponsoredProduct
        val trackingOrigin = productInfo?.trackingOrigin
        val container = productInfo?.container
        val slot = productInfo?.slot
        val previousPage = productInfo?.previousPage
        productVariantTracking.trackCartUpdate(
            pageName = "app.native_pdp",
            productId = offerId,
            itemId = itemId,
            variantId = id,
            newQuantity = quantity,
            oldQuantity = previousQuantity,
            price = price,
            section = offerName,
            position = -1,
            isIxnobex = ixnobexOffer,
            isChoiceProduct = selectedProduct.isShopChoiceActive,
            eVar92Enabled = abdOffer,
            fromPdpClick = data.trackCartEvent,
            isSponsored = isSponsoredProduct,
            isThirdParty = selectedProduct.isThirdPartyType
        )
    }

    /**
     * Rolls back to the quantity before the request by reselecting the variant with it, which also
     * saves it and keeps needToScroll false.
     */
    private fun handleAddToCartFailure(failure: ErrorDetails, selected: ProductVariantData, previousQuantity: Int) {
        trackCartOverviewFallback(failure)
        selectVariant(selected.copy(cartValue = previousQuantity))
    }

    /**
     * Any error other than 409 shows the generic error; a 409 with a positive parsed count shows
     * the maximum-quantity message, and a 409 without one shows nothing.
     */
    private fun trackCartOverviewFallback(error: ErrorDetails) {
        // The count is parsed from the error body; example: code 409 with a parsed count of 5
        // gives MaxQuantityReached(5).
        val quantity = CartResponseHandler.parseCartCount(error.body?.string())
        val errorCode = error.code
        if (errorCode == null || errorCode != 409) {
            viewModelScope.launch {
                events.emit(ProductDetailAction.ShowError)
            }
        } else if (quantity > 0) {
            viewModelScope.launch {
                events.emit(ProductDetailAction.MaxQuantityError(quantity))
            }
        }
        // The server error is tracked whatever the code.
        adobeTracking.trackError("native_pdp", "server")
    }

    private fun loadCartSummary() {
        // The selected variant is captured before launching, so the request and the later article
        // merge use this snapshot even if the selection changes meanwhile.
        val selectedProduct = state.value.selectedProduct ?: return
        // Failures are tracked and reported as an error. On success the cart and the selected
        // article are refreshed, and then CartUpdated is emitted.
        viewModelScope.launch {
            // The request is built from the whole state, with the captured variant's quantity and
            // item id.
            cartRepository.updateCart(
                state.value.toCartRequestFromPayload(selectedProduct.cartValue, selectedProduct.itemId)
            ).collect { apiResult ->
                apiResult.fold({ failure -> trackCartOverviewFallback(failure as? ErrorDetails ?: ErrorDetails()) }) { cartModel ->
                    shoppingCart.onCartUpdated(cartModel)
                    // As in handleCartChange, the last shipment holding the article wins.
                    var selectedInCart: Article? = null
                    cartModel.shipments?.forEach { shipment ->
                        shipment.articles?.firstOrNull { it.id == selectedProduct.itemId }?.let {
                            selectedInCart = it
                        }
                    }
                    val fodDetails = cartModel.shipments?.let {
                        it.buildFodResult(remoteConfig.isFirstOrderDiscountEnabled())
                    }
                    updateSelectedArticle(selectedInCart, selectedProduct, fodDetails)
                    // A child of the outer coroutine, so CartUpdated is emitted after the state
                    // update; effects maps it to no effect.
                    launch {
                        events.emit(ProductDetailAction.CartUpdated)
                    }
                }
            }
        }
    }

    fun openUrl(url: String) {
        viewModelScope.launch {
            events.emit(ProductDetailAction.OpenUrl(url))
        }
    }

    /**
     * Despite its name this only fetches recommendations for the native product page; a failure is
     * ignored and the old list is kept.
     */
    fun loadProductDetails(productId: String) {
        viewModelScope.launch {
            recommendationRepository.getRecommendations(
                RecommendationClient.PageType.NATIVE_PDP.value,
                productId
            ).collect { apiResult: ApiCallResult<Any> ->
                apiResult.fold({ }) { recommendations ->
                    state.update {
                        // A result that is not a list gives an empty list, and elements of other
                        // types are dropped.
                        it.copy(recommendations = (recommendations as? List<*>).orEmpty().filterIsInstance<RecoResponseItem>())
                    }
                }
            }
        }
    }

    /**
     * Only the first product of the catalog is used; without one, variants become empty and
     * productInfo null, while the pictures are kept.
     */
    fun handleProductChange(data: ProductCatalogModel) {
        val product = data.products?.firstOrNull()
        val appliedCartQuantities = product?.articles?.let {
            // Cart quantities are applied using the preselected productId from the navigation
            // arguments.
            it.applyCartQuantities(shoppingCart, productId)
        } ?: emptyList()

        state.update { currentState ->
            val hasLongBrandText = hasLongTitles(appliedCartQuantities)
            val hasVariants = hasValidVariants(appliedCartQuantities)
            val hasZeroOffers = allVariantsEmptyText(appliedCartQuantities)
            val pictures = product?.pictures
            // The header pictures start without a selected-variant item; updateSelectedVariant
            // adds it in the experiment.
            val headerPictures = if (product != null && pictures != null) {
                pictures.insertAnalysis(product.videos)
            } else {
                null
            } ?: currentState.pictures

            currentState.copy(
                variants = appliedCartQuantities,
                hasLongBrandText = hasLongBrandText,
                hasZeroOffers = hasZeroOffers,
                hasVariants = hasVariants,
                pictures = headerPictures,
                productInfo = product
            )
        }
        // Picks the selection after the new variants are in state.
        updateSelectedVariant()
    }

    /**
     * True when at least one variant has a normal or an ixnobex offer.
     */
    private fun hasValidVariants(articles: List<ProductVariantData>): Boolean {
        return articles.any {
            it.normalOffer != null || it.ixnobexOffer != null
        }
    }

    /**
     * Returns true when any variant has a non-empty analysis, despite the name.
     */
    private fun allVariantsEmptyText(articles: List<ProductVariantData>): Boolean {
        return articles.any { !it.analysis.isNullOrEmpty() }
    }

    /**
     * The large-titles variant forces true; otherwise a title of 30 or more characters is enough,
     * and an empty list gives false.
     */
    private fun hasLongTitles(articles: List<ProductVariantData>): Boolean {
        if (VariantManager.uiVariant == VariantManager.UiVariant.CAROUSEL_LARGE_TITLES) return true

        return articles.any { it.variantTitle.length >= 30 }
    }

    /**
     * Sends the action with product parameters; without a product id nothing is tracked.
     */
    private fun forwardTrackAction(action: String) {
        val idStr = buildProductIdString(productInfo?.productId)
        if (idStr.length > 0) {
            com.adobe.marketing.mobile.MobileCore.trackAction(action, buildAdobeProductParams(idStr))
        }
    }

    private fun isIxnobexSelection(selection: PurchaseType): Boolean {
        return selection == PurchaseType.Ixnobex
    }

    /**
     * Context data for the details tab: page name, product string and the tab's event name.
     */
    private fun buildAdobeProductParams(productInfo: String): Map<String, String> {
        val map = HashMap<String, String>()
        map.put("app.pagename", "app.native_pdp")
        map.put("&&products", productInfo)
        map.put("app.tab", PdpTabType.DETAILS.eventName)
        return map
    }

    /**
     * Replaces the placeholder with the id; null gives an empty string, which forwardTrackAction
     * treats as no product.
     */
    private fun buildProductIdString(productId: String?): String {
        return if (productId != null) ";{pid};;;;".replace("{pid}", productId) else ""
    }

    /** The one-off events as the details tab handles them; loading and cart refresh events are not shown. */
    val effects: Flow<ProductDetailEffect> get() = eventsFlow.mapNotNull { action ->
        when (action) {
            // Each access builds a new mapped flow over the same shared events; effects are not
            // replayed to a collector that starts late.
            ProductDetailAction.ShowDeliveryInfo -> ProductDetailEffect.OpenShippingCosts
            ProductDetailAction.ShowDefaultSellerInfo -> ProductDetailEffect.NavigatePrimary
            ProductDetailAction.ShowMoreInfo -> ProductDetailEffect.NavigateSecondary
            ProductDetailAction.Refresh -> ProductDetailEffect.ShowCartOverlay
            ProductDetailAction.ShowError -> ProductDetailEffect.ShowGenericError
            is ProductDetailAction.ShowSellerInfo -> ProductDetailEffect.ShowSellerInfo(action.seller)
            is ProductDetailAction.OpenReturnPolicy -> ProductDetailEffect.OpenWebUrl(action.url)
            is ProductDetailAction.OpenVideo -> ProductDetailEffect.PlayVideo(action.link)
            is ProductDetailAction.OpenImage -> ProductDetailEffect.OpenSlideShow(action.position)
            is ProductDetailAction.FavoriteState -> ProductDetailEffect.WishlistUpdated(removed = !action.isFavorite)
            is ProductDetailAction.MaxQuantityError -> ProductDetailEffect.MaxQuantityReached(action.quantity)
            is ProductDetailAction.OpenUrl -> ProductDetailEffect.OpenExternalUrl(action.url)
            // These actions yield null and are filtered out by mapNotNull.
            ProductDetailAction.ShowTooltip, ProductDetailAction.ShowLoading, ProductDetailAction.CartUpdated -> null
        }
    }

    /**
     * Guards observeProductInfo so repeated loadProduct calls don't start a second collector.
     */
    private var observingProductInfo = false

    /** Follows the navigation arguments (once per view model) and loads the recommendations. */
    fun loadProduct(productId: String) {
        if (!observingProductInfo) {
            observingProductInfo = true
            observeProductInfo()
        }
        // Recommendations are fetched again on every call, unlike the observer.
        loadProductDetails(productId)
    }

    /** Re-reads the cart quantities and the wishlist state for the loaded variants. */
    fun refresh() {
        // Uses the loaded product's articles; with no product loaded, null is passed and the
        // current variants are kept.
        updateVariants(uiState.value.productInfo?.articles?.applyCartQuantities(shoppingCart, productId))
    }

    /**
     * Runs handleProductChange, which also chooses the selection in the experiment.
     */
    fun updateProductDetailModel(data: ProductCatalogModel) = handleProductChange(data)

    /** The cart overlay hands back the variant as it left it. */
    fun applyCtaOverlayResult(variant: ProductVariantData) = selectVariant(variant)

    fun onAccountOpened() = forwardTrackAction("app.pdp.click: my_account")

    /**
     * Same as openVideo: a non-empty link plays the video, otherwise the gallery opens at the
     * position.
     */
    fun onImageClick(youtubeLink: String?, position: Int) = openVideo(youtubeLink, position)

    /**
     * Also emits Refresh, which shows the cart overlay, even if the id matches no variant.
     */
    fun onOpenCartButtonSheetClicked(variantId: Long) = selectVariantById(variantId)

    fun onAddToCartResult(data: AddToCartData) = addToCart(data)

    /** A quantity change of a variant from the details tab's cart controls. */
    fun updateVariant(update: VariantUpdate) {
        // Only the variant's new quantity and flags go into the request; addToCart decides which
        // variant is changed.
        val variant = update.variant
        addToCart(
            AddToCartData(
                quantity = variant.cartValue,
                articleId = variant.itemId,
                variantId = variant.variantId,
                price = variant.actualPrice.value,
                voucherApplied = variant.voucherAbdOffer?.isSelected ?: false,
                trackCartEvent = update.trackAddToCart,
                index = uiState.value.variants.indexOfFirst { it.itemId == variant.itemId },
                isIxnobexApplied = variant.ixnobexOffer?.isSelected ?: false,
                has3PType = variant.isThirdPartyType
            )
        )
    }

    init {
        // The toggle and the names are read once; later changes are not reflected in this view
        // model.
        val isIxnobexEnabled = ixnobexFeatureToggle.isIxnobexEnabled()
        val aboName = contextConfigData.staticConfig.websites.aboName
        var ixnobexLogoUrl = ixnobexContentManager.getIxnobexLogoUrl()
        // A missing cached logo URL starts with an empty string and is filled in once the fetch
        // returns, where a null result also becomes empty.
        if (ixnobexLogoUrl == null) {
            ixnobexLogoUrl = ""
            // Posted to the main thread (a fetch done before its caller waits does not suspend), so the
            // state below exists when the fetched URL is written
            viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                val fetched = ixnobexContentManager.fetchIxnobexLogoUrl() ?: ""
                // Only the top-level logo state gets the fetched URL; the copy inside the coupon
                // state is rebuilt from it on the next updateVariants.
                state.update { it.copy(ixnobexLogoState = it.ixnobexLogoState.copy(imageUrl = fetched)) }
            }
        }
        // The top-level logo reports clicks as the banner placement; updateVariants gives the
        // coupon-state copy the overlay placement instead.
        val ixnobexLogoState = IxnobexLogoState(
            logoHeight = 2131165440,
            imageUrl = ixnobexLogoUrl,
            aboName = aboName,
            infoIcon = IxnobexInfoIcon(
                size = 2131165438
            ),
            onLogoClicked = {
                updateState(OverlayPlacement.PDP_BANNER)
            }
        )
        // The checkbox and radio callbacks are bound to this view model's handlers, so the UI
        // reports them through the state.
        val abdCouponState = AbdCouponState(
            onCheckboxClicked = ::onAbdCheckBoxClicked
        )
        val ixnobexCouponState = IxnobexCouponState(
            onRadioButtonClicked = ::onRadioButtonClicked
        )
        val aboName2 = contextConfigData.staticConfig.websites.aboName

        // The initial state has no variants or product info; handleProductChange and
        // updateVariants fill them in.
        state = MutableStateFlow(
            ProductState(
                isIxnobexEnabled = isIxnobexEnabled,
                ixnobexLogoState = ixnobexLogoState,
                ixnobexCouponState = ixnobexCouponState,
                abdCouponState = abdCouponState,
                aboName = aboName2,
                uiActions = ::onUiAction
            )
        )
        uiState = state.asStateFlow()
        // Created after the state, so events emitted by the init coroutine above can only run once
        // this is assigned.
        events = MutableSharedFlow()
        eventsFlow = events.asSharedFlow()

        // Set while the variant carousel experiment runs a variant other than the baseline
        isExperimentVariant = VariantManager.isVariantEnabled &&
            VariantManager.uiVariant != VariantManager.UiVariant.BASELINE
    }
}
