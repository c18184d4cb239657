/*
 * Drives the reorder screen: loadCart pulls reorder data from ReorderDataSource and turns it into
 * a Loading, Empty, Error or Loaded state on uiStateData, and user actions from that state come
 * back through the uiActions callbacks. Cart changes go through CartRepository.updateCart; each
 * success updates ShoppingCart, rebuilds the selected product from the returned article and
 * shipments, and writes it back into the Loaded state. Cart API failures become ReorderError
 * values on eventsFlow, and navigation requests become ProductEvent values on actionsFlow. Most
 * handlers read the current Loaded state and do nothing when the screen is in any other state, so
 * cart and view actions only take effect once loadCart has delivered data.
 */
package reorder3

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apiresult.ErrorDetails
import apiresult.fold
import apiresult.successOrNull
import app.cart.CartRepository
import app.cart.ShoppingCart
import app.contextapi.ConfigStore
import app.dialogs.UiUtils
import app.model.buildCartApiBody
import app.model.EditCartRequest
import app.model.FodResultModel as FodResponseData
import app.model.buildFodResult
import app.model.ProductVariantData
import app.product2.hasWebView
import app.product2.isIxnobexEnabled
import app.product2.withArticle
import javax.inject.Provider
import app.reorder.ReorderDataSource
import app.remoteconfig2.FeatureConfig
import customer.CustomerSettingsData
import app.tracking.AppCartTracker
import app.tracking.CartItemSelection
import app.tracking.CartResponseHandler
import app.util2.AdvertisingIdProvider
import app.domain.IxnobexLogoState
import app.domain.ProductVariantCardModel
import app.reorder.tracking.ReorderTracking
import app.reorder.tracking.ReorderTracking.ReorderClickType
import ixnobex.IxnobexToggle
import de.belvevel.lib.R
import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.cart.Shipment
import de.belvevel.lib.feature.wishlist.remote.model.WishlistUpdateResponse
import de.belvevel.lib.presentation.contentful.ixnobex.IxnobexContentManager
import de.belvevel.lib.presentation.pdp.cartcomponent.CartAddRemoveView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartDropDownView
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import reorder.ProductEvent
import reorder.ReorderError
import reorder.ReorderEvent
import reorder.ReorderUiActions
import reorder.withSelectedVariant as withHeaderItem
import wishlist.toWishlistItems
import wishlist2.WishlistRepositoryApi
import reorder.ReorderState as ReorderUiState
import app.reorder.ReorderState as ReorderDataState

class ReorderViewModel(
    private val appContext: Context,
    private val cartRepository: CartRepository,
    private val reorderUseCase: ReorderDataSource,
    private val contextConfigData: Provider<ConfigStore>,
    private val remoteConfig: FeatureConfig,
    private val reorderTracking: ReorderTracking,
    private val productVariantTracking: AppCartTracker,
    private val shoppingCart: ShoppingCart,
    private val ixnobexFeatureToggle: IxnobexToggle,
    private val ixnobexContentManager: IxnobexContentManager,
    private val systemUtil: AdvertisingIdProvider,
    private val wishlistRepository: WishlistRepositoryApi,
    private val settingsData: Provider<CustomerSettingsData>,
) : ViewModel() {

    /**
     * Holds the last chosen list or grid mode; restoreViewMode resets it from remote config.
     */
    private var gridSelected = false

    /**
     * Mirrors isCartEmpty from the last successful load and is passed into the Empty state.
     */
    private var reorderEnabled = true

    private val uiStateFlow = MutableStateFlow<ReorderUiState>(ReorderUiState.Loading)
    val uiStateData: StateFlow<ReorderUiState> = uiStateFlow.asStateFlow()

    /**
     * A default Channel has no buffer, so each send suspends until the screen receives the error;
     * callers therefore send from inside viewModelScope coroutines.
     */
    private val eventsChannel = Channel<ReorderError>()
    val eventsFlow: Flow<ReorderError> = eventsChannel.receiveAsFlow()

    /**
     * With no replay or buffer, emit waits for current collectors, and an event emitted while
     * nothing collects is dropped rather than kept for later.
     */
    private val actionsChannel = MutableSharedFlow<ProductEvent>()
    val actionsFlow: SharedFlow<ProductEvent> = actionsChannel.asSharedFlow()

    /**
     * These callbacks are stored in the Loaded state so the UI routes clicks back into this view
     * model; ids arriving from the UI are converted to Long before the cart and PDP handlers use
     * them.
     */
    private val uiActions: ReorderUiActions = ReorderUiActions(
        onDefaultButtonClick = { id, position -> onInitialAdd(id.toLong(), position) },
        onQuantityUpdated = ::onQuantityUpdated,
        onOutOfStockClick = ::notifyClicked,
        onQuantitySelected = ::onQuantitySelected,
        onViewChangeClick = ::onViewChangeClicked,
        onReorderItemClick = { id, path, variantId -> dispatchPathAction(id.toLong(), path, variantId.toLong()) },
        onReorderButtonClick = ::onReorderButtonClick,
        onCouponAreaClicked = ::dispatchAddAction,
        onConditionsClick = ::emitRetry,
        onAntiparasiticBannerClick = ::emitDismiss,
    )

    /**
     * Returns null for Loading, Empty and Error, which makes most handlers return early in those
     * states.
     */
    private fun currentUiData(): ReorderUiState.Loaded? = uiStateData.value as? ReorderUiState.Loaded

    /**
     * Called after applyProductUpdate, so selectedVariant is the product just written into state.
     */
    private fun notifyQuantityChanged(previousQuantity: Int) {
        val data = currentUiData() ?: return
        val selectedVariant = data.selectedVariant ?: return
        viewModelScope.launch {
            // Only the first add of an item, from quantity 0, can open checkout, and only for
            // ixnobex or web-view products.
            if (previousQuantity == 0) {
                val shouldCheckout =
                    selectedVariant.isIxnobexEnabled(
                        ixnobexFeatureToggle.isIxnobexEnabled(),
                    ) || selectedVariant.hasWebView()
                if (shouldCheckout) {
                    actionsChannel.emit(ProductEvent.CheckoutClicked)
                }
            }
        }
    }

    /**
     * The error is tracked before the state switches to Error; onRetry leads back from there.
     */
    private fun showServerError() {
        reorderTracking.trackError("server")
        uiStateFlow.value = ReorderUiState.Error
    }

    /**
     * An empty productList gives the Empty state, even when reorderList has entries.
     */
    private fun handleCartResponse(response: ReorderDataState.Success) {
        reorderEnabled = response.isCartEmpty
        if (response.productList.isEmpty()) {
            uiStateFlow.value = ReorderUiState.Empty(systemUtil.primaryBrandEnabled, reorderEnabled)
        } else {
            val autoshipEnabled = ixnobexFeatureToggle.isIxnobexEnabled()
            val actions = uiActions
            // Cards repeating an id are dropped, and the first card with each id is kept; e.g. ids
            // [4, 7, 4] leave [4, 7].
            val cards = response.reorderList
                .distinctBy { it.id }
            val products = response.productList
            val ixnobexLogoUrl = ixnobexContentManager.getIxnobexLogoUrl()
            val aboName = contextConfigData.get().staticConfig.websites.aboName
            val logoState = IxnobexLogoState(
                logoHeight = R.dimen.preload_size,
                imageUrl = ixnobexLogoUrl,
                aboName = aboName,
                onLogoClicked = {},
            )
            val belvevelApp = systemUtil.primaryBrandEnabled
            val gridEnabled = remoteConfig.isReorderGridEnabled
            uiStateFlow.value = ReorderUiState.Loaded(
                reorderList = cards,
                isGridViewEnabled = gridEnabled,
                products = products,
                isIxnobexEnabled = autoshipEnabled,
                ixnobexLogoState = logoState,
                uiActions = actions,
                isBelvevelApp = belvevelApp,
            )
        }
        // Runs after the state is written so it reads the new Loaded list; after an Empty result
        // currentUiData is null and nothing is tracked.
        trackCartTotal()
    }

    /**
     * Maps 409 to QuantityLimit with the cart count read from the error, 404 to Unavailable, and
     * 400 to ArticleMissing only when the body says the article was not found; any other code
     * sends no event.
     */
    private suspend fun handleApiErrorSuspend(apiError: ErrorDetails) {
        val cartCount = CartResponseHandler.readCartCount(apiError)
        when {
            apiError.code == 409 -> eventsChannel.send(ReorderError.QuantityLimit(cartCount))
            apiError.code == 404 -> eventsChannel.send(ReorderError.Unavailable)
            apiError.code == 400 && CartResponseHandler.isArticleNotFound(apiError) ->
                eventsChannel.send(ReorderError.ArticleMissing)
        }
    }

    /**
     * Unlike handleApiErrorSuspend, every error sends an event: anything other than a 400 with
     * article-not-found becomes Unavailable, including 409.
     */
    private suspend fun handleFodApiErrorSuspend(apiError: ErrorDetails) {
        when {
            apiError.code == 404 -> eventsChannel.send(ReorderError.Unavailable)
            apiError.code == 400 && CartResponseHandler.isArticleNotFound(apiError) ->
                eventsChannel.send(ReorderError.ArticleMissing)
            else -> eventsChannel.send(ReorderError.Unavailable)
        }
    }

    /**
     * The view type selects the error mapping; for the two cart views the stored cart value for
     * the article is also pushed back to the view so it shows the cart's quantity again.
     */
    private fun reportAddToCartError(
        apiError: ErrorDetails,
        articleId: Long,
        view: FrameLayout?,
    ) {
        viewModelScope.launch {
            if (view is CartDropDownView) {
                handleFodApiErrorSuspend(apiError)
                CartResponseHandler.applyCartValue(shoppingCart, articleId, view as CartResponseHandler.CartValueListener)
            } else if (view is CartAddRemoveView) {
                handleApiErrorSuspend(apiError)
                CartResponseHandler.applyCartValue(shoppingCart, articleId, view as CartResponseHandler.CartValueListener)
            } else {
                // Without a view, a selected variant with a non-empty variantSelection uses the
                // Fod mapping, and every other case uses the plain one.
                val variantSelection = currentUiData()?.selectedVariant?.variantSelection
                if (variantSelection != null && variantSelection.isNotEmpty()) {
                    handleFodApiErrorSuspend(apiError)
                } else {
                    handleApiErrorSuspend(apiError)
                }
            }
        }
        // Tracked straight away, before the launched coroutine has delivered its event.
        reorderTracking.trackError("server", "reorder")
    }

    /**
     * Bound to the antiparasitic banner click in uiActions.
     */
    private fun emitDismiss() {
        viewModelScope.launch {
            actionsChannel.emit(ProductEvent.BackClicked)
        }
    }

    /**
     * Bound to the conditions click in uiActions, and it emits EmptyStateShown.
     */
    private fun emitRetry() {
        viewModelScope.launch {
            actionsChannel.emit(ProductEvent.EmptyStateShown)
        }
    }

    /**
     * Sends the requested quantity for the item and, on success, updates the cart and the selected
     * product in state.
     */
    private fun addToCart(
        selection: CartItemSelection,
        item: ProductVariantData,
    ) {
        // quantity in the cart before this update, used for tracking
        val oldValue = shoppingCart.getState().articleQuantities.getOrDefault(item.itemId, 0)
        // collectLatest cancels handling of an earlier result if updateCart emits again before
        // that handling finishes.
        viewModelScope.launch {
            cartRepository.updateCart(
                EditCartRequest(
                    item.buildCartApiBody(
                        selection.quantity,
                    ),
                ),
            ).collectLatest { result ->
                result.fold(
                    onFailure = { apiError ->
                        reportAddToCartError(
                            apiError,
                            selection.articleId,
                            null,
                        )
                    },
                    onSuccess = { cartResponse ->
                        if (selection.trackCartEvent) {
                            // Tracked only when the selection asks for it, with this source, path
                            // and screen position.
                            productVariantTracking.trackCartUpdateWithSource(
                                "reorder",
                                item.productId,
                                item.variantId,
                                selection.articleId,
                                selection.quantity,
                                oldValue,
                                selection.price,
                                "/reorder/home",
                                selection.index,
                                selection.voucherApplied,
                                isFirstProduct = false,
                                isThirdParty = selection.has3PType,
                            )
                        }
                        shoppingCart.onCartUpdated(cartResponse)
                        var article: Article? = null
                        cartResponse.shipments?.forEach { shipment: Shipment ->
                            shipment.articles?.find { it.id == item.itemId }?.let { article = it }
                        }
                        val shipments = cartResponse.shipments
                        applyProductUpdate(
                            article,
                            item,
                            shipments?.let {
                                // The Fod result is built from all shipments and the
                                // first-order-discount flag; with null shipments, null is passed
                                // on.
                                it.buildFodResult(
                                    remoteConfig.isFirstOrderDiscountEnabled(),
                                )
                            },
                        )
                    },
                )
            }
        }
    }

    /**
     * Rebuilds the product from the cart article, null when no shipment held it, and puts it into
     * the product list, the card list and selectedVariant together so all three agree.
     */
    private fun applyProductUpdate(
        article: Article?,
        selectedProduct: ProductVariantData,
        fodDetails: FodResponseData?,
    ) {
        val updatedProduct = selectedProduct.withArticle(
            article = article,
            fodResultModel = fodDetails,
        )
        // A state that left Loaded while the request ran discards the update.
        val data = currentUiData() ?: return
        // withHeaderItem is the imported withSelectedVariant and produces the product list with
        // updatedProduct in it.
        val products = data.products.withHeaderItem(updatedProduct)
        uiStateFlow.value = data.copy(
            reorderList = products.toWishlistItems(settingsData.get().savedProducts),
            selectedVariant = updatedProduct,
            products = products,
        )
    }

    /**
     * Handles the first add button, which always asks for one unit more than the item's cartValue
     * held in state.
     */
    fun onInitialAdd(id: Long, position: Int) {
        UiUtils.vibrate(appContext)
        val context = currentUiData() ?: return
        val products = context.products ?: return
        // Items are searched across the articles of all products, because the click carries only
        // the item id.
        val list = mutableListOf<ProductVariantData>()
        for (product in products) {
            list.addAll(product.articles)
        }
        // An id with no matching article ends the handler after the vibration, without a request.
        val product = list.find { it.itemId == id } ?: return
        // E.g. a cartValue of 0 becomes 1, and 1 is the quantity sent to the cart.
        val updated = product.copy(cartValue = product.cartValue + 1)
        viewModelScope.launch {
            cartRepository.updateCart(EditCartRequest(updated.buildCartApiBody(updated.cartValue)))
                .collectLatest { result ->
                    result.fold(
                        onFailure = { apiError -> reportAddToCartError(apiError, product.itemId, null) },
                        onSuccess = { cartResponse ->
                            productVariantTracking.trackCartUpdateWithSource(
                                "reorder",
                                updated.productId,
                                updated.variantId,
                                updated.itemId,
                                updated.cartValue,
                                0,
                                updated.actualPrice.value,
                                "/reorder/home",
                                position,
                                updated.voucherAbdOffer?.isSelected ?: false,
                                isFirstProduct = true,
                                isThirdParty = updated.isThirdPartyType,
                            )
                            shoppingCart.onCartUpdated(cartResponse)
                            var article: Article? = null
                            cartResponse.shipments?.forEach { shipment: Shipment ->
                                shipment.articles?.find { it.id == product.itemId }?.let { article = it }
                            }
                            val shipments = cartResponse.shipments
                            applyProductUpdate(
                                article,
                                product,
                                shipments?.let {
                                    // On success the add is tracked as the first product with an
                                    // old quantity of 0, and the pre-increment product is rebuilt
                                    // from the returned article; then notifyQuantityChanged(0) may
                                    // open checkout.
                                    it.buildFodResult(
                                        remoteConfig.isFirstOrderDiscountEnabled(),
                                    )
                                },
                            )
                            notifyQuantityChanged(0)
                        },
                    )
                }
        }
    }

    /**
     * The dropdown quantity arrives as text; a value that does not parse as an integer is sent as
     * 0, e.g. "3" gives 3 but "10+" gives 0.
     */
    fun onQuantitySelected(selection: String, item: ProductVariantCardModel, position: Int) {
        UiUtils.vibrate(appContext)
        val context = currentUiData() ?: return
        val products = context.products ?: return
        val allArticles = mutableListOf<ProductVariantData>()
        for (product in products) {
            allArticles.addAll(product.articles)
        }
        val product = allArticles.find { it.itemId == item.id } ?: return
        val quantityInt = selection.toIntOrNull()
        addToCart(item.toUiModel(position, quantityInt ?: 0), product)
    }

    /**
     * Same lookup as onQuantitySelected, but the quantity already carried by the card is sent.
     */
    fun onQuantityUpdated(item: ProductVariantCardModel, position: Int) {
        UiUtils.vibrate(appContext)
        val context = currentUiData() ?: return
        val products = context.products ?: return
        val allArticles = mutableListOf<ProductVariantData>()
        for (product in products) {
            allArticles.addAll(product.articles)
        }
        val product = allArticles.find { it.itemId == item.id } ?: return
        val model = item.toUiModel(position, item.quantity)
        addToCart(model, product)
    }

    /**
     * Acts only in the Empty state: an empty cart tracks and emits the search action, otherwise
     * the cart action.
     */
    fun onEmptyButtonClick() {
        viewModelScope.launch {
            uiStateData.value.let { state ->
                if (state is ReorderUiState.Empty) {
                    if (state.isCartEmpty) {
                        reorderTracking.trackClick(ReorderClickType.EmptyGoToSearch)
                        actionsChannel.emit(ProductEvent.RetryClicked)
                    } else {
                        reorderTracking.trackClick(ReorderClickType.EmptyGoToCart)
                        actionsChannel.emit(ProductEvent.CartClicked)
                    }
                }
            }
        }
    }

    /**
     * Bound to the out-of-stock click and passes the card id and path on for the screen to handle.
     */
    fun notifyClicked(productCardModel: ProductVariantCardModel) {
        viewModelScope.launch {
            actionsChannel.emit(ProductEvent.CardNotifiedSelection(productCardModel.id, productCardModel.productPath))
        }
    }

    /**
     * The mode is stored and tracked even when no Loaded state exists to show it.
     */
    fun onViewChangeClicked(isGridSelected: Boolean) {
        gridSelected = isGridSelected
        val data = currentUiData()
        if (data != null) {
            uiStateFlow.value = data.copy(isGridViewEnabled = isGridSelected)
        }
        reorderTracking.trackClick(
            if (isGridSelected) ReorderClickType.GridView else ReorderClickType.ListView,
        )
    }

    /**
     * Returns to the remote-config default; non-Loaded states are left unchanged.
     */
    fun restoreViewMode() {
        gridSelected = remoteConfig.isReorderGridEnabled
        uiStateFlow.update { state ->
            currentUiData()?.copy(isGridViewEnabled = gridSelected) ?: state
        }
    }

    /**
     * The product id is turned into text because ReorderItemClick carries it as a String.
     */
    private fun dispatchPathAction(productId: Long, path: String, variantId: Long) {
        onReorderItemClick(ReorderEvent.ReorderItemClick(productId.toString(), path, variantId))
    }

    /**
     * Bound to the coupon area click in uiActions.
     */
    private fun dispatchAddAction(id: Long) {
        onReorderItemClick(ReorderEvent.CouponAreaClicked(id))
    }

    /**
     * Reports the cards currently shown as a product view.
     */
    private fun trackCartTotal() {
        val context = currentUiData() ?: return
        reorderTracking.trackProductView(context.reorderList)
    }

    /**
     * Emits ProductsLoaded for the order button and tracks an OrderOverview click.
     */
    fun onReorderButtonClick() {
        viewModelScope.launch {
            actionsChannel.emit(ProductEvent.ProductsLoaded)
        }
        reorderTracking.trackClick(ReorderClickType.OrderOverview)
    }

    /**
     * Loading is set first so the Error state is replaced while the new request runs.
     */
    fun onRetry() {
        uiStateFlow.value = ReorderUiState.Loading
        loadCart()
        reorderTracking.trackClick(ReorderClickType.ErrorRetry)
    }

    /**
     * Each call starts a new collection in viewModelScope; every emitted state replaces the screen
     * state through handleCartResponse or showServerError.
     */
    fun loadCart() {
        viewModelScope.launch {
            reorderUseCase.fetchReorderData().collectLatest { state ->
                when (state) {
                    is ReorderDataState.Success -> handleCartResponse(state)
                    is ReorderDataState.Error -> showServerError()
                }
            }
        }
    }

    /**
     * Item clicks open the PDP and track it; coupon area clicks select the matching variant.
     */
    fun onReorderItemClick(reorderButtonActions: ReorderEvent) {
        viewModelScope.launch {
            when (reorderButtonActions) {
                is ReorderEvent.ReorderItemClick -> {
                    actionsChannel.emit(
                        ProductEvent.OpenPdp(
                            reorderButtonActions.productId,
                            reorderButtonActions.productPath,
                            reorderButtonActions.variantId,
                        ),
                    )
                    reorderTracking.trackNativePdpOpen(reorderButtonActions.productId)
                }
                is ReorderEvent.CouponAreaClicked -> {
                    val context = currentUiData()
                    if (context != null) {
                        val variant = context.products.flatMap { it.articles }
                            .firstOrNull { it.itemId == reorderButtonActions.id }
                        if (variant != null) {
                            uiStateFlow.value = context.copy(selectedVariant = variant)
                            // Checkout opens only for a variant that is already in the cart, e.g.
                            // cartValue 2 but not 0.
                            if (variant.cartValue > 0) {
                                actionsChannel.emit(ProductEvent.CheckoutClicked)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null or failed results are ignored, so the cards keep their current wishlist flag.
     */
    fun onAddToWishlist(productId: Long) {
        viewModelScope.launch {
            wishlistRepository.updateWishlist(productId).collectLatest { result ->
                val response = result?.successOrNull()
                if (response != null) {
                    onWishlistLoaded(productId, response)
                }
            }
        }
    }

    private fun onWishlistLoaded(productId: Long, wishlistResponse: WishlistUpdateResponse) {
        // The product counts as saved when the returned list contains its id, e.g. value [5, 9]
        // with id 9 gives true.
        val inWishlist = wishlistResponse.value.indexOf(productId) != -1
        val current = currentUiData() ?: return
        // Every card with that productId is updated, and the other cards are kept as they are.
        uiStateFlow.value = current.copy(
            reorderList = current.reorderList.map { product ->
                if (product.productId == productId) {
                    product.copy(
                        isInWishlist = inWishlist
                    )
                } else {
                    product
                }
            },
        )
    }

    /**
     * Updates a product changed elsewhere and makes it the selected variant.
     */
    fun onProductUpdated(product: ProductVariantData) {
        val data = currentUiData() ?: return
        val products = data.products
        // The ixnobex and voucher selections are refreshed from the cart state and default to
        // false when the cart has no entry for the item.
        val ixnobex = product.ixnobexOffer?.copy(
            isSelected = shoppingCart.getState().ixnobexApplied.getOrDefault(product.itemId, false),
        )
        val voucher = product.voucherAbdOffer?.copy(
            isSelected = shoppingCart.getState().articleCouponApplied.getOrDefault(product.itemId, false),
        )
        val updatedProduct = product.copy(ixnobexOffer = ixnobex, voucherAbdOffer = voucher)
        // As in applyProductUpdate, the product list, cards and selection are rewritten together.
        val updatedProducts = products.withHeaderItem(updatedProduct)
        uiStateFlow.value = data.copy(
            reorderList = updatedProducts.toWishlistItems(settingsData.get().savedProducts),
            selectedVariant = updatedProduct,
            products = updatedProducts,
        )
    }
}
