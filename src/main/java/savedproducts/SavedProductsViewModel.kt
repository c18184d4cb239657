/*
 * Backs the saved-products screen. One state flow carries login status, the message and the footer
 * data, a paged flow carries the saved cards, and two buffered shared flows carry navigation
 * events and wishlist errors. Every card action comes in through onAction, which the state itself
 * hands to the UI. Any step that needs a fresh list bumps the reloads counter. A successful save
 * or unsave posts an added or removed message and reloads, and any other result is emitted as
 * ActionFailed.
 */
package savedproducts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import apiresult.ApiCallResult
import app.auth.LoginStatusChecker
import app.cart.ShoppingCart
import app.contextapi.ConfigStore
import app.contracts.VersionInfo
import app.domain.ProductCardModel
import app.model.ProductVariantData
import app.url.UrlManager
import app.wishlist.WishlistPagingSource
import cart.state.BannerAction
import cart.state.CartAction
import cart.state.InfoMessage
import de.belvevel.lib.R
import ixnobex.IxnobexToggle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pdp.details.ProductDetailArguments
import wishlist.WishlistError
import wishlist2.WishlistApi
import wishlist2.WishlistRepositoryApi

/**
 * The saved-products screen: the saved list pages from WishlistApi (WishlistPagingSource),
 * saving and unsaving goes through the wishlist repository, and navigation leaves as BannerAction
 * events for the fragment.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SavedProductsViewModel(
    private val wishlistApi: WishlistApi,
    private val countryManager: VersionInfo,
    private val shoppingCart: ShoppingCart,
    private val ixnobexFeatureToggle: IxnobexToggle,
    private val wishlistRepository: WishlistRepositoryApi,
    private val sessionController: LoginStatusChecker,
    private val contextConfigData: ConfigStore,
    private val urlManager: UrlManager,
) : ViewModel() {

    /**
     * Login status and disclaimer are read once here. Only refreshWishlist updates isLoggedIn
     * later, and the disclaimer is never read again.
     */
    private val state = MutableStateFlow(
        SavedProductsState(
            isLoggedIn = sessionController.isLoggedIn(),
            disclaimer = contextConfigData.staticConfig.apiUrls.antiParasiticBannerImage?.bannerImage,
            onAction = ::onAction,
        )
    )
    val uiStateFlow: StateFlow<SavedProductsState> = state.asStateFlow()

    /**
     * Up to 8 events can wait for a slow collector. With no collector at all, a SharedFlow without
     * replay drops the event, so navigation sent while the fragment is not collecting is lost.
     */
    private val events = MutableSharedFlow<BannerAction>(extraBufferCapacity = 8)
    val eventFlow: SharedFlow<BannerAction> = events.asSharedFlow()

    private val errors = MutableSharedFlow<WishlistError>(extraBufferCapacity = 8)
    val actionFlow: Flow<WishlistError> = errors.asSharedFlow()

    /** Each new value starts a new pager, so the list is loaded again from the first page. */
    private val reloads = MutableStateFlow(0)

    /**
     * flatMapLatest cancels the running pager whenever reloads changes. cachedIn keeps the latest
     * PagingData in viewModelScope, so a UI that collects again gets the loaded pages instead of a
     * new load.
     */
    val cartState: Flow<PagingData<ProductCardModel>> = reloads.flatMapLatest {
        Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            WishlistPagingSource(wishlistApi, countryManager, shoppingCart, ixnobexFeatureToggle)
        }.flow
    }.cachedIn(viewModelScope)

    /** The product whose saved state changed last; the message's undo action toggles it back. */
    private var lastToggled: Long? = null

    /**
     * A logged-out user gets isLoggedIn false and no reload, so the list keeps what it last
     * loaded.
     */
    fun refreshWishlist() {
        val loggedIn = sessionController.isLoggedIn()
        state.update { it.copy(isLoggedIn = loggedIn) }
        if (loggedIn) {
            reloads.value = reloads.value + 1
        }
    }

    /** The variant overlay changed cart quantities of this product's articles: reload the list. */
    fun updateProductVariants(productId: Long, articleList: List<ProductVariantData>) {
        // Skips the reload only when the list is empty and productId is 0; productId 5 with no
        // articles still reloads.
        if (articleList.isNotEmpty() || productId != 0L) {
            refreshWishlist()
        }
    }

    /**
     * Drops the shown recommendations and the message, so the next visit does not show stale
     * ones. No recommendation source is wired to this screen yet (the recommendations controller
     * stays out of the build), so the list stays empty until one is.
     */
    fun reloadRecommendations() {
        state.update { it.copy(recommendations = emptyList(), infoMessage = null) }
    }

    private fun emit(event: BannerAction) {
        viewModelScope.launch { events.emit(event) }
    }

    /**
     * lastToggled is set first so the undo action can toggle the same product back. Each call
     * starts its own coroutine and handles every result the repository's flow emits.
     */
    private fun toggleSaved(productId: Long) {
        lastToggled = productId
        viewModelScope.launch {
            wishlistRepository.toggleWishlist(productId, 0).collect { result ->
                if (result is ApiCallResult.Success) {
                    // The product counts as saved when the success value contains its id, and that
                    // picks the added or removed text.
                    val saved = result.success.value.contains(productId)
                    state.update {
                        it.copy(
                            infoMessage = InfoMessage(
                                null,
                                true,
                                if (saved) R.string.wishlist_lable_added else R.string.wishlist_lable_removed
                            )
                        )
                    }
                    reloads.value = reloads.value + 1
                } else {
                    // Any result that is not Success becomes one ActionFailed on actionFlow.
                    errors.emit(WishlistError.ActionFailed)
                }
            }
        }
    }

    fun onAction(action: CartAction) {
        when (action) {
            // Unlike refreshWishlist, these reload without checking login.
            CartAction.Retry, CartAction.Refresh -> reloads.value = reloads.value + 1
            // Only hides the message. It stays in state until undo or reloadRecommendations clears
            // it, or a new toggle replaces it.
            CartAction.MessageDismissed -> state.update { it.copy(infoMessage = it.infoMessage?.copy(isVisible = false)) }
            // Clears the message, then toggles the last product back, which posts the opposite
            // message on success. With no earlier toggle it only clears.
            CartAction.MessageActionClicked -> {
                state.update { it.copy(infoMessage = null) }
                lastToggled?.let { toggleSaved(it) }
            }
            is CartAction.ToggleWishlist -> toggleSaved(action.id)
            is CartAction.Remove -> toggleSaved(action.id)
            is CartAction.Item -> emit(
                BannerAction.GoToPdp(
                    ProductDetailArguments(
                        productId = action.product.productId.toString(),
                        productPath = action.product.path,
                        trackingOrigin = TRACKING_ORIGIN,
                    )
                )
            )
            // The card knows only the product, so the variant is chosen on the product page.
            is CartAction.AddToCart -> emit(
                BannerAction.GoToPdp(ProductDetailArguments(productId = action.id.toString(), trackingOrigin = TRACKING_ORIGIN))
            )
            is CartAction.RecommendationClicked -> emit(
                BannerAction.GoToPdp(
                    ProductDetailArguments(
                        productId = action.item.productId.toString(),
                        url = action.item.link,
                        trackingOrigin = TRACKING_ORIGIN,
                        variantId = action.item.variantId.toLong(),
                    )
                )
            )
            is CartAction.AddRecommendationToCart -> emit(
                BannerAction.GoToPdp(ProductDetailArguments(productId = action.id.toString(), trackingOrigin = TRACKING_ORIGIN))
            )
            is CartAction.OpenLink -> emit(BannerAction.GoToConditions(action.url))
            // The link is the base URL with the configured shipping-costs path appended as plain
            // text.
            CartAction.FooterPrimaryClicked ->
                emit(BannerAction.GoToConditions(urlManager.baseUrl + contextConfigData.staticConfig.paths.shippingCosts))
            CartAction.FooterSecondaryClicked ->
                emit(BannerAction.OpenAntiparasiticBanner(contextConfigData.staticConfig.apiUrls.antiParasiticBannerLink?.bannerLink))
            CartAction.StartShopping -> emit(BannerAction.Dismiss)
            else -> Unit
        }
    }

    /**
     * Every pager requests 24 cards per page, and every product page opened from here carries the
     * same tracking origin.
     */
    companion object {
        const val PAGE_SIZE = 24
        private const val TRACKING_ORIGIN = "saved_products"
    }
}
