/*
 * Runs the cart screen: it turns user events into cart repository calls and publishes the outcome
 * as state and one-off effects. All screen state sits in one CartViewState flow, while cart
 * messages go out on messageEvents and navigation or feedback goes out on uiEvents. Every
 * repository flow passes through asResultState, so a call shows Loading (isLoading true) and then
 * either Success or Failed. For cart calls Success usually ends in updateCartModel; Failed clears
 * isLoading and goes to the error handlers. The first load starts at setAdvertisingId, and
 * onCartLoaded then chains recommendations, tracking and shipping countries. The nested
 * FlowCollector classes apply ApiCallResult values to the same state through internal members.
 */
package app.cart3

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.belvevel.R
import app.analytics.Analytics
import app.auth.LoginStatusChecker
import app.cart.CartRepository
import app.cart.articles.CartTracking
import app.cart2.CartEffect
import app.cart2.CartEvent
import app.cart2.CartMode
import app.cart2.CartUiMessages
import app.cart2.CartViewState
import app.cart2.CartViewType
import app.cart2.RecommendationsInfo
import app.core.UrlParser
import app.core3.CustomerSettingsManager
import app.analytics.Analytics as EventLogger
import app.model.toCartRequest
import app.model.toCartRequestWithQuantity
import app.remoteconfig2.FeatureConfig
import app.tracking.AppCartTracker
import app.tracking.CartResponseHandler
import app.tracking2.PageTracker
import app.url.UrlManager
import app.util2.CrashLogger
import ixnobex.IxnobexToggle
import apiresult.ErrorDetails
import apiresult.ResultState
import app.cart.CommonCartData
import customer.CustomerSettingsData
import app.cart.ShoppingCart
import pdp.details.ProductDetailFragment
import app.cart.shipping.ShippingCountryMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import de.belvevel.lib.api.model.settings.PatchResponse
import okhttp3.ResponseBody.Companion.toResponseBody
import de.belvevel.lib.api.api.params.FrequencyIntervalBody
import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.cart.IxnoBex
import de.belvevel.lib.api.model.cart.CartMessage
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.model.cart.Discount
import de.belvevel.lib.api.model.cart.logisticsfees.LogisticFee
import de.belvevel.lib.api.model.recommendation.RecoResponseItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.HashMap
import apiresult.ApiCallResult
import apiresult.fold
import app.snackbar.SnackbarMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * remoteConfig is read once, for the initial state, while ixnobexFeatureToggle is asked again on
 * each cart overview tracking call. customerSettingsData.savedProducts is read on every access and
 * decides cartMode and the branch taken in saveProductClick.
 */
class CartViewModel(
    private val cartRepository: CartRepository,
    private val ixnobexFeatureToggle: IxnobexToggle,
    private val remoteConfig: FeatureConfig,
    private val sessionController: LoginStatusChecker,
    private val adobeTracking: PageTracker,
    private val customerSettingsController: CustomerSettingsManager,
    private val customerSettingsData: CustomerSettingsData,
    internal val productVariantTracking: AppCartTracker,
    private val urlManager: UrlManager,
    private val cartOverviewTracking: CartTracking,
    private val commonCartData: CommonCartData,
    private val shoppingCart: ShoppingCart,
    private val nonFatalExceptionLogger: CrashLogger,
) : ViewModel() {

    /**
     * Null until setAdvertisingId runs; it is passed as is to every recommendation request.
     */
    private var advertisingId: String? = null

    /**
     * Every change goes through update with copy, which retries on contention. Coroutines that
     * finish at the same time therefore each apply their change to the latest state instead of
     * overwriting one another. Internal so the nested collectors can write to it. The two feature
     * flags are captured at construction and don't follow later config changes.
     */
    internal val mutableCartState = MutableStateFlow(
        CartViewState(
            isIxnobexEnabled = ixnobexFeatureToggle.isIxnobexEnabled(),
            isFirstOrderDiscountEnabled = remoteConfig.isFirstOrderDiscountEnabled()
        )
    )
    val cartState = mutableCartState.asStateFlow()

    /**
     * Built with no replay, so replayCache stays empty and the readers in updateCartModel and
     * addCartMessages always start from a new CartUiMessages; a message emitted while nothing
     * collects is dropped.
     */
    private val messageEvents = MutableSharedFlow<CartUiMessages>()
    val messageEventFlow = messageEvents.asSharedFlow()
    
    /**
     * Also without replay or buffer: emit suspends until current collectors take the effect, and
     * an effect sent with no collector is lost. Internal for the nested collectors.
     */
    internal val uiEvents = MutableSharedFlow<CartEffect>()
    val uiEventFlow = uiEvents.asSharedFlow()

    /**
     * Any saved product gives Wishlist and an empty list gives Search; onWishlistOrExploreClick
     * picks its target from this.
     */
    val cartMode: CartMode
        get() = if (customerSettingsData.savedProducts.isNotEmpty()) CartMode.Wishlist else CartMode.Search

    private fun onAboInfo(id: String) {
        val stringMap = HashMap<String, String>()
        stringMap["app.pagename"] = "app.checkout.overview"
        // The product id sits between separators, e.g. id "42" gives ";42;;;;".
        stringMap["&&products"] = ";$id;;;;"
        Analytics.trackAction("app.cart.click: abo_info_button", stringMap)
    }

    private fun trackCartOverview(cart: CartModel) {
        // Reads the toggle at call time, unlike isIxnobexEnabled in the state, which keeps its
        // construction value.
        val trackingMap = cartOverviewTracking.buildAnalyticsMap(cart, ixnobexFeatureToggle.isIxnobexEnabled())
        Analytics.trackAction("app.checkout: product_view", trackingMap)
        cartOverviewTracking.trackCartView(cart)
    }

    /**
     * Called only after a successful update, from onIxnoBexCheckboxClick and CartArticleCollector,
     * so the tracked state matches what the server accepted.
     */
    private fun trackAboInfo(toggleOn: Boolean, productId: String, variantId: Int) {
        if (toggleOn) {
            productVariantTracking.trackAboToggleOn(productId, variantId)
        } else {
            productVariantTracking.trackAboToggleOff(productId, variantId)
        }
    }

    private fun trackErrorApi() {
        adobeTracking.trackError("cartoverview", "connection")
    }

    /**
     * Keeps only discounts that have a name, and a null discounts list keeps the previous one;
     * e.g. [A named, B unnamed] leaves [A]. Callers run it right after updateCartModel, so this
     * filtered list is what stays in cartInfo.
     */
    private fun clearDiscounts(cart: CartModel) {
        mutableCartState.update {
            it.copy(
                cartInfo = it.cartInfo.copy(
                    discounts = cart.discounts?.filter { discount -> discount.name != null } ?: it.cartInfo.discounts
                )
            )
        }
    }

    private fun trackNativePdp(article: String) {
        val stringMap = HashMap<String, String>()
        // Same product format as onAboInfo, built by replacing the {pid} placeholder.
        stringMap["&&products"] = ";{pid};;;;".replace("{pid}", article)
        stringMap["app.pagename"] = "app.checkout.overview"
        Analytics.trackAction("app.cart_overview.click: open_native_pdp", stringMap)
        // EventLogger is an import alias of Analytics, so both calls go to the same class, once as
        // an action and once as an event.
        EventLogger.logEvent("app_cart_overview_click_open_native_pdp", null)
    }

    /**
     * The flag picks the add or remove event name in both calls; the map and the bundle carry the
     * same three keys. Only saveProductClick calls it, and it passes true.
     */
    private fun trackWishlistToggle(contains: Boolean, id: Long) {
        val stringMap = HashMap<String, String>()
        stringMap["&&products"] = ";{pid};;;;".replace("{pid}", id.toString())
        stringMap["app.pagename"] = "app.native_pdp"
        stringMap["app.tab"] = ProductDetailFragment.getTrackingPageName()
        Analytics.trackAction(if (contains) "app.pdp.click: add_to_wishlist" else "app.pdp.click: remove_from_wishlist", stringMap)
        val bundle = Bundle()
        bundle.putString("&&products", ";{pid};;;;".replace("{pid}", id.toString()))
        bundle.putString("app.pagename", "app.native_pdp")
        bundle.putString("app.tab", ProductDetailFragment.getTrackingPageName())
        EventLogger.logEvent(if (contains) "app_menu_click_add_to_saved_products" else "app_menu_click_remove_from_saved_products", bundle)
    }

    private fun doEditCart(item: Article) {
        // Zero or a negative quantity marks a removal: the item is stored as savedProduct before
        // the request so setItemQuantity can send it again. A null quantity skips this and is sent
        // as null.
        item.quantity?.let {
            if (it <= 0) {
                mutableCartState.update { state -> state.copy(savedProduct = item) }
            }
        }
        viewModelScope.launch {
            val cartRequest = item.toCartRequestWithQuantity(item.quantity)
            // Success goes to handleArticleUpdated with the article as requested. Failed clears
            // loading and treats the error as a quantity conflict for item.id, without
            // logCartError.
            cartRepository.updateCart(cartRequest).asResultState().collect { response ->
                when (response) {
                    is ResultState.Success -> handleArticleUpdated(response.value, item)
                    is ResultState.Loading -> mutableCartState.update { it.copy(isLoading = true) }
                    is ResultState.Failed -> {
                        mutableCartState.update { it.copy(isLoading = false) }
                        handleQuantityConflict(response.error, item.id)
                    }
                }
            }
        }
    }

    private fun getCart() {
        // A load already in flight makes this a no-op, so repeated refreshes don't run in
        // parallel. Other calls set isLoading too, so a refresh during e.g. a quantity update is
        // also skipped.
        if (cartState.value.isLoading) return

        viewModelScope.launch {
            mutableCartState.update { it.copy(isLoading = true) }
            // collectLatest cancels a handler still running when the next value arrives.
            cartRepository.getDetails().asResultState().collectLatest { response ->
                when (response) {
                    is ResultState.Success -> onCartLoaded(response.value)
                    is ResultState.Loading -> mutableCartState.update { it.copy(isLoading = true) }
                    is ResultState.Failed -> {
                        mutableCartState.update { it.copy(isLoading = false) }
                        logCartError(response.error)
                    }
                }
            }
        }
    }

    /**
     * Shared success path for fresh cart data: the model goes to shoppingCart, then into state via
     * updateWithCartModel, and any cartMessages are emitted. The emit is launched, so callers,
     * including non-suspending ones, return at once.
     */
    fun updateCartModel(cartModel: CartModel) {
        shoppingCart.onCartUpdated(cartModel)
        mutableCartState.update { it.updateWithCartModel(cartModel) }
        
        cartModel.cartMessages?.let { messages ->
            val currentMessages = messageEvents.replayCache.firstOrNull() ?: CartUiMessages()
            // With the empty replayCache the base is a new CartUiMessages, so only this model's
            // messages reach the screen.
            val newMessages = currentMessages.splitMessages(messages)
            
            viewModelScope.launch {
                // copy() sends a separate instance from the one just built.
                messageEvents.emit(newMessages.copy())
            }
        }
    }

    /**
     * Same merge as in updateCartModel, but run entirely inside the coroutine.
     */
    fun addCartMessages(messageList: List<CartMessage>) {
        viewModelScope.launch {
            val currentMessages = messageEvents.replayCache.firstOrNull() ?: CartUiMessages()
            val newMessages = currentMessages.splitMessages(messageList)
            
            messageEvents.emit(newMessages)
        }
    }

    fun onRefreshRecommendations() {
        viewModelScope.launch {
            // An empty cart sends null; otherwise the distinct psIds are joined in first-seen
            // order, e.g. items with psIds 7, 9, 7 give "7,9". cartState is read when the
            // coroutine runs, so a state update made just before the call is included.
            val articleIds = if (cartState.value.isEmpty) null else cartState.value.cartInfo.allItems.map { it.psId }.toSet().joinToString(",")
            // Failure empties the recommendations through clearShippableCountries and is not
            // logged.
            cartRepository.loadRecommendations(articleIds, advertisingId).asResultState().collect { recResponse ->
                when (recResponse) {
                    is ResultState.Success -> {
                        mutableCartState.update { it.copy(isLoading = false) }
                        updateRecommendations(recResponse.value)
                    }
                    is ResultState.Loading -> mutableCartState.update { it.copy(isLoading = true) }
                    is ResultState.Failed -> {
                        mutableCartState.update { it.copy(isLoading = false) }
                        clearShippableCountries()
                    }
                }
            }
        }
    }

    private fun getSavedProduct() {
        // Logged-in users get an empty shippable country list with no request. Guests fetch the
        // countries and have them mapped by ShippingCountryMapper.buildCountryList.
        if (sessionController.isLoggedIn()) {
            mutableCartState.update { it.copy(shippingInfo = it.shippingInfo.copy(shippableCountries = emptyList())) }
        } else {
            viewModelScope.launch {
                cartRepository.getShippingCountries().asResultState().collect { countryResponse ->
                    when (countryResponse) {
                        is ResultState.Success -> mutableCartState.update {
                            it.copy(isLoading = false, shippingInfo = it.shippingInfo.copy(shippableCountries = ShippingCountryMapper.buildCountryList(countryResponse.value)))
                        }
                        is ResultState.Loading -> mutableCartState.update { it.copy(isLoading = true) }
                        is ResultState.Failed -> {
                            mutableCartState.update { it.copy(isLoading = false) }
                            logCartError(countryResponse.error)
                        }
                    }
                }
            }
        }
    }

    /**
     * addRemove true picks DROPDOWN and false picks ADD_REMOVE; the third flag becomes isGeneric.
     * Each call launches its own emit.
     */
    private fun handleArticleError(addRemove: Boolean, articleId: Long, errorIdResId: Boolean) {
        viewModelScope.launch {
            uiEvents.emit(
                CartEffect.FeedbackEffect.Error(
                    viewType = if (addRemove) CartViewType.DROPDOWN else CartViewType.ADD_REMOVE,
                    id = articleId,
                    isGeneric = errorIdResId
                )
            )
        }
    }

    private fun handleArticleUpdateError(error: ErrorDetails, articleId: Long, addRemove: Boolean) {
        // Only a 400 whose body CartResponseHandler reads as an article missing gives a specific
        // error (isGeneric false); any other code, e.g. 500, gives a generic one. The server error
        // is tracked in both cases.
        if (error.code == 400 && CartResponseHandler.isArticleMissing(error.asResponse())) {
            handleArticleError(addRemove, articleId, false)
        } else {
            handleArticleError(addRemove, articleId, true)
        }
        adobeTracking.trackError("cartoverview", "server")
    }

    private fun handleQuantityConflict(error: ErrorDetails, arg: Long) {
        // The count is read for every error but used only on 409. A 409 with count 5 emits
        // MaxQuantityFeedback(5), and a count of 0 or less gives a generic ADD_REMOVE error. Other
        // codes go on to handleArticleUpdateError with addRemove false.
        val maxQuantity = CartResponseHandler.readCartCount(error.asResponse())

        if (error.code == 409) {
            if (maxQuantity > 0) {
                viewModelScope.launch {
                    uiEvents.emit(CartEffect.FeedbackEffect.MaxQuantityFeedback(maxQuantity))
                }
            } else {
                handleArticleError(false, arg, true)
            }
        } else {
            handleArticleUpdateError(error, arg, false)
        }
    }

    /**
     * Dropdown changes skip the 409 check and go straight to the 400 and missing article test;
     * add/remove changes get the quantity conflict handling. Both end in logCartError, which also
     * clears commonCartData.
     */
    private fun handleCartUpdateError(error: ErrorDetails, articleId: Long, isDropdownView: Boolean) {
        if (isDropdownView) {
            handleArticleUpdateError(error, articleId, true)
        } else {
            handleQuantityConflict(error, articleId)
        }
        logCartError(error)
    }

    fun setAdvertisingId(advId: String?) {
        // Stored first, so the recommendation request started after the load carries it. getCart
        // ignores the call if a load is already running.
        this.advertisingId = advId
        getCart()
    }

    fun onSaveClick(articleId: Long) {
        // An unknown id returns without tracking or effect.
        val item = cartState.value.cartInfo.allItems.firstOrNull { it.id == articleId } ?: return
        mutableCartState.update { it.copy(savedProduct = item) }
        
        // Guests get CloseScreen and nothing is saved, though the item stays as savedProduct.
        // Logged-in users continue in saveProductClick with that item.
        if (sessionController.isLoggedIn()) {
            Analytics.trackAction("app.cart.overlay.click: move_to_wishlist", null)
            cartState.value.savedProduct?.let {
                saveProductClick(it)
            }
        } else {
            viewModelScope.launch {
                uiEvents.emit(CartEffect.CloseScreen)
            }
        }
    }

    fun onQuantityChange(id: Long, quantity: Int) {
        val item = cartState.value.cartInfo.allItems.firstOrNull { it.id == id } ?: return
        viewModelScope.launch {
            // Sends the requested quantity, not the item's current one.
            val cartRequest = item.toCartRequestWithQuantity(quantity)
            // Failure is handled as an add/remove change, so a 409 with a count produces max
            // quantity feedback.
            cartRepository.updateCart(cartRequest).asResultState().collect { response ->
                when (response) {
                    is ResultState.Success -> {
                        updateCartModel(response.value)
                        clearDiscounts(response.value)
                    }
                    is ResultState.Loading -> mutableCartState.update { it.copy(isLoading = true) }
                    is ResultState.Failed -> handleCartUpdateError(response.error, item.id, false)
                }
            }
        }
    }

    fun onIxnoBexInfoClick() {
        Analytics.trackAction("app.cart.click: antiparasitic", null)
        viewModelScope.launch { uiEvents.emit(CartEffect.NavigationEffect.OpenCart) }
    }

    fun dispatch(action: CartEvent) {
        // Single entry for screen events. Events without data map to a handler with no arguments,
        // and the rest hand their fields on by position.
        when (action) {
            is CartEvent.RemoveItem -> onRemoveArticle(action.id)
            CartEvent.DismissClicked -> onWishlistOrExploreClick()
            CartEvent.RetryClicked -> onPageRefresh()
            CartEvent.ClearSelectionClicked -> handleIxnobexAction()
            CartEvent.ProceedClicked -> onApplyHere()
            CartEvent.ContinueClicked -> onShippingCostClick()
            is CartEvent.VariantClicked -> onVariantClick(action.productId, action.productPath, action.variantId)
            is CartEvent.WishlistClicked -> onSaveClick(action.articleId)
            is CartEvent.DropdownCartSelection -> onDropDownClick(action.id, action.quantity)
            is CartEvent.RemoveSavingsPlanClicked -> onCouponAdded(action.productTitle)
            is CartEvent.IxnobexToggleClicked -> openAboInfo(action.productId)
            is CartEvent.ToggleIxnobex -> onIxnoBexCheckboxClick(action.id, action.ixnobexSelected)
            is CartEvent.AddRemoveCartSelection -> onQuantityChange(action.id, action.quantity)
            is CartEvent.IxnobexConfigurationClicked -> onIxnoBexChangeClick(action.autoshipmentinfo)
        }
    }

    fun onDropDownClick(arg: Long, quantity: Int) {
        // Same flow as onQuantityChange, except that failures are handled as dropdown changes: no
        // 409 handling, only the 400 and missing article test.
        val item = cartState.value.cartInfo.allItems.firstOrNull { it.id == arg } ?: return
        viewModelScope.launch {
            val cartRequest = item.toCartRequestWithQuantity(quantity)
            cartRepository.updateCart(cartRequest).asResultState().collect { response ->
                when (response) {
                    is ResultState.Success -> {
                        updateCartModel(response.value)
                        clearDiscounts(response.value)
                    }
                    is ResultState.Loading -> mutableCartState.update { it.copy(isLoading = true) }
                    is ResultState.Failed -> handleCartUpdateError(response.error, item.id, true)
                }
            }
        }
    }

    /**
     * Shared failure sink: clears commonCartData, tracks a connection error and logs a non-fatal
     * exception with code and body text. E.g. code 500 with body "x" gives "CartViewModel API Cart
     * Failure: 500 - x", and a null body gives "Unknown error". Internal so the collectors can use
     * it.
     */
    internal fun logCartError(apiCallError: ErrorDetails) {
        commonCartData.clear()
        trackErrorApi()
        val message = apiCallError.body?.string() ?: "Unknown error"
        val exception = Exception("CartViewModel API Cart Failure: " + apiCallError.code + " - " + message)
        nonFatalExceptionLogger.logError("CartViewModel API Cart Failure: ", exception)
    }

    private fun onCartLoaded(cart: CartModel) {
        // State goes first so isEmpty and the item list describe this cart;
        // onRefreshRecommendations then reads its ids from that state.
        updateCartModel(cart)
        onRefreshRecommendations()
        
        // Empty carts only track the empty event; shipping countries are fetched only for
        // non-empty carts.
        if (cartState.value.isEmpty) {
            Analytics.trackAction("app.checkout: empty_cart", null)
        } else {
            trackCartOverview(cart)
            getSavedProduct()
        }
    }

    /**
     * Only the first shipment carrying ixnoBexInfo is checked. The reminder opens only when
     * the feature is enabled and that entry asks for it. Every other case goes straight to
     * checkout.
     */
    private fun handleIxnobexAction() {
        // Launched because the emits suspend; state is read inside the coroutine, at run time.
        viewModelScope.launch {
            val currentState = cartState.value
            val shipmentInfo = currentState.cartInfo.shipmentInfo.firstOrNull { it.ixnoBexInfo != null }?.ixnoBexInfo
            val isEnabled = currentState.isIxnobexEnabled

            if (isEnabled && shipmentInfo != null) {
                if (shipmentInfo.shouldShowIxnobexReminder) {
                    uiEvents.emit(CartEffect.IxnobexEffect.OpenReminder(shipmentInfo.info))
                } else {
                    proceedToCheckoutFromCoroutine()
                }
            } else {
                proceedToCheckoutFromCoroutine()
            }
        }
    }

    private fun onApplyHere() {
        Analytics.trackAction("app.cart.click: apply_here", null)
        viewModelScope.launch {
            uiEvents.emit(CartEffect.ShowDetailsSheet)
        }
    }

    private fun onWishlistOrExploreClick() {
        // Tracking name and target both follow cartMode at click time.
        if (cartMode == CartMode.Wishlist) {
            Analytics.trackAction("app.cart.click: Go to wishlist", null)
            viewModelScope.launch {
                uiEvents.emit(CartEffect.NavigationEffect.OpenProductVariants)
            }
        } else {
            Analytics.trackAction("app.cart.click: Explore products", null)
            viewModelScope.launch {
                uiEvents.emit(CartEffect.NavigationEffect.OpenProductReviews)
            }
        }
    }

    private fun onRemoveArticle(id: Long) {
        // Unknown ids return before tracking. Removal is a quantity 0 edit, so doEditCart keeps
        // the item for setItemQuantity and handleArticleUpdated shows the removed message.
        val article = cartState.value.cartInfo.allItems.firstOrNull { it.id == id } ?: return
        Analytics.trackAction("app.cart.overlay.click: remove", null)
        doEditCart(article.copy(quantity = 0))
    }

    private fun onPageRefresh() {
        Analytics.trackAction("app.button.click: page_refresh", null)
        // Goes through the getCart guard, so a tap during any loading is tracked but does nothing
        // else.
        getCart()
    }

    private fun clearShippableCountries() {
        // Resets recommendationsInfo to no items and marks it empty; used on recommendation
        // failure and through resetShippingStateFromCallback.
        mutableCartState.update {
            it.copy(
                recommendationsInfo = it.recommendationsInfo.copy(
                    items = emptyList(),
                    isEmpty = true
                )
            )
        }
    }

    private fun updateRecommendations(recoList: List<RecoResponseItem>) {
        // Empty only when every item carries a non-null, empty recommendation list
        val isEmpty = recoList.all { it.recommendations?.isEmpty() == true }
        // Replaces the whole RecommendationsInfo. all() is true for an empty recoList, so no items
        // gives isEmpty true, while one item with null recommendations gives false.
        mutableCartState.update {
            it.copy(
                recommendationsInfo = RecommendationsInfo(items = recoList, isEmpty = isEmpty)
            )
        }
    }

    /**
     * Reloads without the getCart guard and without the steps of onCartLoaded; failure only clears
     * loading and is not logged.
     */
    fun onCartChange() {
        viewModelScope.launch {
            cartRepository.getDetails().asResultState().collect { response ->
                when (response) {
                    is ResultState.Success -> updateCartModel(response.value)
                    is ResultState.Loading -> mutableCartState.update { it.copy(isLoading = true) }
                    is ResultState.Failed -> mutableCartState.update { it.copy(isLoading = false) }
                }
            }
        }
    }

    fun onDeleteVoucherClick(discount: Discount) {
        Analytics.trackAction("app.cart.click: remove_coupon", null)
        // The click is tracked even when the discount has no coupon code, in which case no request
        // is made.
        discount.couponDetails?.couponCode?.let { couponCode ->
            viewModelScope.launch {
                cartRepository.removeCoupon(couponCode).asResultState().collect { response ->
                    when (response) {
                        is ResultState.Success -> {
                            updateCartModel(response.value)
                            clearDiscounts(response.value)
                        }
                        is ResultState.Loading -> mutableCartState.update { it.copy(isLoading = true) }
                        is ResultState.Failed -> mutableCartState.update { it.copy(isLoading = false) }
                    }
                }
            }
        }
    }

    private fun onCouponAdded(couponCode: String) {
        viewModelScope.launch {
            // Applies fresh totals the same way as a cart update; failure is logged through
            // logCartError.
            cartRepository.getCartTotals().asResultState().collect { response ->
                when (response) {
                    is ResultState.Success -> {
                        updateCartModel(response.value)
                        clearDiscounts(response.value)
                    }
                    is ResultState.Loading -> mutableCartState.update { it.copy(isLoading = true) }
                    is ResultState.Failed -> {
                        mutableCartState.update { it.copy(isLoading = false) }
                        logCartError(response.error)
                    }
                }
            }
        }
    }

    fun onIxnoBexIntervalChange(interval: Int) {
        // The interval is sent as is in the request body; success updates the cart and failure
        // only clears loading.
        val intervalBody = FrequencyIntervalBody(interval = interval)
        viewModelScope.launch {
            cartRepository.updateFrequencyInterval(intervalBody).asResultState().collect { response ->
                when (response) {
                    is ResultState.Success -> updateCartModel(response.value)
                    is ResultState.Loading -> mutableCartState.update { it.copy(isLoading = true) }
                    is ResultState.Failed -> mutableCartState.update { it.copy(isLoading = false) }
                }
            }
        }
    }

    fun onServiceChargeClick(fee: LogisticFee) {
        Analytics.trackAction("app.cart.click: service_charge", null)
        viewModelScope.launch {
            uiEvents.emit(CartEffect.OpenServiceCharge(fee))
        }
    }

    fun onShippingCountryChange(shortName: String) {
        Analytics.trackAction("app.cart.click: shipping_fee_change_country", null)
        viewModelScope.launch {
            // On success only logisticFee changes, set to the fees returned for this country short
            // name; failure leaves the old fee.
            cartRepository.getShippingFees(shortName).asResultState().collect { response ->
                when (response) {
                    is ResultState.Success -> mutableCartState.update {
                        it.copy(isLoading = false, shippingInfo = it.shippingInfo.copy(logisticFee = response.value))
                    }
                    is ResultState.Loading -> mutableCartState.update { it.copy(isLoading = true) }
                    is ResultState.Failed -> mutableCartState.update { it.copy(isLoading = false) }
                }
            }
        }
    }

    private fun onShippingCostClick() {
        Analytics.trackAction("app.cart.click: shipping_cost", null)
        viewModelScope.launch {
            uiEvents.emit(CartEffect.NavigationEffect.OpenProductImages)
        }
    }

    /**
     * Only the ixnobexSelected flag changes. A null lineItemDiscounts or ixnobexDiscount
     * sends the item unchanged. Tracking fires only after a successful update.
     */
    fun onIxnoBexCheckboxClick(id: Long, ixnobexSelected: Boolean) {
        val cartItem = cartState.value.cartInfo.allItems.firstOrNull { it.id == id } ?: return
        val discounts = cartItem.lineItemDiscounts?.let {
            it.copy(ixnobexDiscount = it.ixnobexDiscount?.copy(selected = ixnobexSelected))
        }
        val updatedItem = cartItem.copy(lineItemDiscounts = discounts)

        viewModelScope.launch {
            val cartRequest = updatedItem.toCartRequest()
            // Failure shows a generic ADD_REMOVE error for the item, without logging or clearing
            // isLoading.
            cartRepository.updateCart(cartRequest).asResultState().collect { response ->
                when (response) {
                    is ResultState.Loading -> mutableCartState.update { it.copy(isLoading = true) }
                    is ResultState.Failed -> handleArticleError(false, id, true)
                    is ResultState.Success -> {
                        updateCartModel(response.value)
                        // The variant id is tracked as an integer, e.g. "12" gives 12, while null
                        // or "abc" gives 0.
                        trackAboInfo(ixnobexSelected, cartItem.psId, cartItem.variantId?.toIntOrNull() ?: 0)
                    }
                }
            }
        }
    }
    
    fun setItemQuantity() {
        // Sends savedProduct back to the cart. Ids of 0 or less are ignored; quantity 0 becomes 1,
        // and any other value, null included, is sent as is. E.g. an item removed with quantity 0
        // comes back with 1.
        cartState.value.savedProduct?.let { state ->
            if (state.id > 0) {
                doEditCart(state.copy(quantity = if (state.quantity == 0) 1 else state.quantity))
            }
        }
    }
    
    /**
     * savedProduct is set after the model update, to the article as requested, so setItemQuantity
     * can send it again. A quantity of 0 also emits the removed message with the article name, or
     * an empty title when the name is null.
     */
    private fun handleArticleUpdated(spEditSelectionResponse: CartModel, article: Article) {
        updateCartModel(spEditSelectionResponse)
        mutableCartState.update { it.copy(savedProduct = article) }

        if (article.quantity == 0) {
            viewModelScope.launch {
                val customMessageInfo = CartEffect.ShowCustomMessage(
                    productTitle = article.name ?: "",
                    resource = R.string.cartoverview_itemremoved,
                    message = SnackbarMessage.undo
                )
                uiEvents.emit(customMessageInfo)
            }
        }
    }
    
    private fun onVariantClick(id: String, html: String, arg: Long) {
        // html is the product path: it's made absolute, and the first path segment of the result
        // becomes groupPath. Tracking runs right after the launch, without waiting for the emit.
        val url = urlManager.toAbsoluteUrl(html)
        viewModelScope.launch {
            uiEvents.emit(CartEffect.NavigationEffect.GoToProductDetails(
                productId = id,
                productPath = html,
                variantId = arg,
                url = url,
                groupPath = UrlParser.getFirstPathSegment(url))
            )
        }
        trackNativePdp(id)
    }

    private fun emitWishlistEvent(isSaved: Boolean) {
        // true shows loading, false dismisses the message.
        viewModelScope.launch {
            uiEvents.emit(if (isSaved) {
                CartEffect.ShowLoading
            } else {
                CartEffect.DismissMessage
            })
        }
    }

    private suspend fun proceedToCheckoutFromCoroutine() {
        // emit returns once collectors have the effect, so the checkout click is tracked after the
        // effect has been handed over.
        uiEvents.emit(CartEffect.NavigationEffect.OpenWishlist)
        Analytics.trackAction("app.cart.click: proceed_to_checkout", null)
    }

    fun saveProductClick(article: Article) {
        // psId must parse as a Long; otherwise toLong throws NumberFormatException before anything
        // else runs.
        val savedProducts = customerSettingsData.savedProducts
        val productId = article.psId.toLong()
        // Already saved: the wishlist is left as is and the item is only removed from the cart.
        // Not yet saved: the item is first added on the server and removed from the cart only
        // after a successful response; a failed call or response dismisses the message and keeps
        // the item in the cart.
        if (savedProducts.contains(productId)) {
            viewModelScope.launch { uiEvents.emit(CartEffect.ShowLoading) }
            doEditCart(article.copy(quantity = 0))
        } else {
            customerSettingsController.toggleSavedProduct(productId, object : Callback<PatchResponse> {
                override fun onFailure(call: Call<PatchResponse>, t: Throwable) {
                    emitWishlistEvent(false)
                }

                override fun onResponse(call: Call<PatchResponse>, response: Response<PatchResponse>) {
                    if (!response.isSuccessful) {
                        emitWishlistEvent(false)
                        return
                    }
                    // The product was not in savedProducts before the toggle, so the toggle added it.
                    trackWishlistToggle(true, productId)
                    emitWishlistEvent(true)
                    doEditCart(article.copy(quantity = 0))
                }
            })
        }
    }
    
    fun submitPromoCode(code: String) {
        viewModelScope.launch {
            // No request is made here; the screen receives the code through ApplyCoupon.
            uiEvents.emit(CartEffect.ApplyCoupon(code))
        }
    }
    
    fun onBackNavigation() {
        viewModelScope.launch {
            uiEvents.emit(CartEffect.BackNavigation)
        }
    }
    
    private fun openAboInfo(id: String) {
        // Tracking runs before the effect is launched.
        onAboInfo(id)
        viewModelScope.launch { uiEvents.emit(CartEffect.IxnobexEffect.CloseConfigurator) }
    }
    
    private fun onIxnoBexChangeClick(info: IxnoBex) {
        cartOverviewTracking.trackConfigureAboClick()
        viewModelScope.launch {
            uiEvents.emit(CartEffect.IxnobexEffect.OpenConfigurator(info))
        }
    }

    // The collectors split out beside this class (ArticleQuantityCollector, CartListCollector, ...)
    // and collectWith reach its private steps through these.
    internal fun handleConflictFromCallback(error: ErrorDetails, articleId: Long) = handleQuantityConflict(error, articleId)

    internal fun onArticleRemovedFromCallback(cart: CartModel, article: Article) = handleArticleUpdated(cart, article)

    internal fun emitArticleErrorFromCallback(addRemove: Boolean, articleId: Long, generic: Boolean) =
        handleArticleError(addRemove, articleId, generic)

    internal fun resetShippingStateFromCallback() = clearShippableCountries()

    /**
     * Keeps only RecoResponseItem elements, e.g. two items and a string pass on just the two
     * items.
     */
    internal fun updateRecommendationsFromCallback(list: List<*>) =
        updateRecommendations(list.filterIsInstance<RecoResponseItem>())

    internal fun refreshDiscounts(cart: CartModel) = clearDiscounts(cart)

    internal fun onCartLoadedFromCallback(cart: CartModel) = onCartLoaded(cart)

    fun showPaymentOnDelivery(title: String, desc: String) {
        Analytics.trackAction("app.cart.click: payment_on_delivery", null)
        viewModelScope.launch {
            uiEvents.emit(CartEffect.OpenBottomSheet(title, desc))
        }
    }

    /**
     * Success emits the product added message for productTitle and then folds the model into state
     * directly, so shoppingCart and cart messages are not updated.
     */
    class CartModelCollector(private val viewModel: CartViewModel, private val productTitle: String) :
        FlowCollector<ApiCallResult<CartModel>> {
        override suspend fun emit(result: ApiCallResult<CartModel>) {
            handleState(result)
        }

        private fun handleState(result: ApiCallResult<CartModel>) {
            // A failure value that is not ErrorDetails fails this cast with ClassCastException,
            // unlike the as? fallback in the other collectors.
            result.fold(failure = {
                reportError(it as ErrorDetails)
            }, success = {
                applyCartModel(it)
            })
        }

        private fun reportError(errorDetails: ErrorDetails) {
            viewModel.viewModelScope.launch {
                eventEmitCoroutine(viewModel)
            }
        }

        private fun applyCartModel(cartModel: CartModel) {
            viewModel.viewModelScope.launch {
                // The message is sent before the state update in the same coroutine, so the update
                // waits until collectors have the message.
                viewModel.uiEvents.emit(
                    CartEffect.ShowCustomMessage(
                        productTitle,
                        R.string.message_cart_product_added, SnackbarMessage.success,
                    )
                )
                viewModel.mutableCartState.update { it.updateWithCartModel(cartModel) }
            }
        }

        private fun eventEmitCoroutine(
            viewModel: CartViewModel,
        ) {

        }

    }

    /**
     * Success writes the model straight into state, not through updateCartModel, and then emits
     * DismissReminder. Failure is logged, with empty ErrorDetails when the value is of another
     * type.
     */
    class CartStateCollector(private val viewModel: CartViewModel) : FlowCollector<ApiCallResult<CartModel>> {
        override suspend fun emit(result: ApiCallResult<CartModel>) {
            handleState(result)
        }

        private fun handleState(result: ApiCallResult<CartModel>) {
            result.fold(failure = {
                viewModel.logCartError(it as? ErrorDetails ?: ErrorDetails())
            }, success = {
                applyAndRefresh(it)
            })
        }

        private fun applyAndRefresh(cartModel: CartModel) {
            viewModel.mutableCartState.update { it.updateWithCartModel(cartModel) }
            viewModel.viewModelScope.launch {
                viewModel.uiEvents.emit(CartEffect.IxnobexEffect.DismissReminder)
            }
        }
    }

    class CartDeliveryFeeCollector(private val viewModel: CartViewModel) :
        FlowCollector<ApiCallResult<CartModel>> {
        override suspend fun emit(result: ApiCallResult<CartModel>) {
            handleState(result)
        }

        private fun handleState(result: ApiCallResult<CartModel>) {
            result.fold(failure = {
                viewModel.logCartError(it as? ErrorDetails ?: ErrorDetails())
            }, success = {
                applyDeliveryFees(it)
            })
        }

        private fun applyDeliveryFees(model: CartModel) {
            viewModel.mutableCartState.update {
                val info = it.shippingInfo
                // fees fall back to the previous value when the model has none, while the country
                // name and logisticFee are copied as they come, null included. E.g. a model with
                // null fees and a new logisticFee keeps the old fees and takes the new fee.
                val newFees =
                    model.fees ?: info.fees

                it.copy(
                    shippingInfo = info.copy(
                        selectedDeliveryCountryName = model.selectedDeliveryCountryName,
                        fees = newFees,
                        logisticFee = model.logisticFee
                    )
                )
            }
        }
    }

    /**
     * selected is the checkbox value to track; articleId names the item that becomes savedProduct
     * after the update.
     */
    class CartArticleCollector(
        private val viewModel: CartViewModel,
        private val article: Article,
        private val selected: Boolean,
        private val articleId: Long
    ) : FlowCollector<ApiCallResult<CartModel>> {
        override suspend fun emit(result: ApiCallResult<CartModel>) {
            handleState(result)
        }

        private fun handleState(result: ApiCallResult<CartModel>) {
            result.fold(failure = {
                updateArticleState(it as ErrorDetails)
            }, success = {
                applyArticleChange(it)
            })
        }

        private fun updateArticleState(errorDetails: ErrorDetails) {
            // Items that show the add/remove view are handled as quantity changes with 409
            // handling, the rest as dropdown changes.
            viewModel.handleCartUpdateError(errorDetails, article.id, article.shouldShowAddRemoveView().not())
        }

        private fun applyArticleChange(cartModel: CartModel) {
            val productId = article.psId
            val variant = article.variantId

            val variantId = variant?.toIntOrNull() ?: 0

            viewModel.trackAboInfo(selected, productId, variantId)
            // The model goes into state first, so the lookup below finds the server's version of
            // articleId; if the item is gone, savedProduct becomes null.
            viewModel.updateCartModel(cartModel)
            //update saved product selection
            viewModel.mutableCartState.update { state ->
                val selected = state.cartInfo.allItems.find { it.id == articleId }
                state.copy(savedProduct = selected)
            }
        }

    }
}

/**
 * The repository answers with one ApiCallResult per call; the view model follows the call as
 * ResultState: Loading first, then Success or Failed (a failure without ErrorDetails gets empty ones).
 */
private fun <T> Flow<ApiCallResult<T>>.asResultState(): Flow<ResultState<T>> =
    map { result ->
        result.fold<T, ResultState<T>>(
            failure = { ResultState.Failed(it as? ErrorDetails ?: ErrorDetails()) },
            success = { ResultState.Success(it) }
        )
    }.onStart { emit(ResultState.Loading) }

/**
 * CartResponseHandler reads an error response; an ErrorDetails carries its code and body (codes
 * below 400 are the app's own failure codes and count as 500 here).
 */
private fun ErrorDetails.asResponse(): Response<*> =
    Response.error<Any>(code?.takeIf { it >= 400 } ?: 500, body ?: "".toResponseBody(null))
