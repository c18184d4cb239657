/*
 * Backs a variant overlay on search results. It reads the article list, path, shop id and two
 * flags from saved state, and it sends one page-view tracking call when it is created.
 * updateArticle sends a quantity change to the cart API. On success it updates the local list and
 * the shared cart, and fires add-to-cart tracking. On failure it emits a corrected quantity and a
 * toast through the shared flows. The go-to-cart flag changes only after observeCart has been
 * called, because that call starts the collector.
 */
package app.tracking

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.cart.CartRepository
import app.locale.CountryManager
import app.model.CartRequests
import app.model.EditCartRequest
import app.model.ProductVariantData
import app.search.ui.ScheduleRunner
import app.search.ui.SearchTracking
import app.contextapi.ConfigStore
import app.cart.ShoppingCart
import app.tracking2.PageTracker
import app.url.UrlManager
import app.dialogs.UiUtils
import ixnobex.IxnobexToggle
import apiresult.ErrorDetails
import apiresult.fold
import de.belvevel.lib.api.model.cart.CartModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchVariantViewModel(
    private val countryManager: CountryManager,
    private val contextConfigData: ConfigStore,
    private val appContext: Context,
    private val ixnobexFeatureToggle: IxnobexToggle,
    private val searchEventTracker: ScheduleRunner,
    private val adobeTracking: PageTracker,
    private val productVariantTracking: AppCartTracker,
    savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher,
    private val searchTrackingManager: SearchTracking,
    private val urlManager: UrlManager,
    private val cartRepository: CartRepository,
    private val shoppingCart: ShoppingCart
) : ViewModel() {

    data class GotoCartState(val show: Boolean)

    /**
     * Carries (article index, quantity) pairs so the UI can show a corrected count after a failed
     * cart edit. It has no replay, so a value emitted while nothing collects is lost.
     */
    private val quantityUpdateChannel = MutableSharedFlow<Pair<Int, Int>>()
    val quantityUpdates: SharedFlow<Pair<Int, Int>> = quantityUpdateChannel
    private val toastMessage = MutableSharedFlow<String>()
    val shareMessage: SharedFlow<String> = toastMessage
    /**
     * Starts hidden. Only the collector started by observeCart changes it.
     */
    private val cartState = MutableStateFlow(GotoCartState(false))
    val cart: StateFlow<GotoCartState> = cartState

    /**
     * Held as a mutable list because updateQuantity replaces its elements in place. It is null
     * when the saved state has no "articles" entry.
     */
    var articles: ArrayList<ProductVariantData>? = savedStateHandle.get("articles")
        private set
    var path: String? = savedStateHandle.get("path")
        private set
    private val shopId: String? = savedStateHandle.get("shop_id")
    private val isBelvevelChoice: Boolean = savedStateHandle.get<Boolean>("is_belvevel_choice") == true
    private val isSponsoredProduct: Boolean = savedStateHandle.get<Boolean>("is_sponsored_product") == true
    /**
     * Parsed on first use. It is null when shop_id is missing or is not a whole number, for
     * example "12a".
     */
    private val cartId by lazy { shopId?.toLongOrNull() }

    /**
     * Runs once per ViewModel instance, so a view that reattaches to the same instance does not
     * track the overlay again.
     */
    init {
        trackOverlayView()
    }

    // ── Overlay Tracking ──

    private fun buildVariantTracking(
        article: ProductVariantData,
        onPromotion: () -> Unit,
        onIxnobex: () -> Unit
    ): String {
        // Each optional event sits in the template with its leading "|", so dropping the whole
        // "|eventN={eventN}" leaves no empty slot. For example, pid "12.34" with price 9.99 and
        // currency EUR, and no promotion, ixnobex or sponsoring, gives
        // ";12.34;;;event127=1|event128=1;eVar114=1|eVar115=9.99 EUR".
        var eventsString = ";{pid};;;event127=1|event128=1|event282={event282}|event731={event731}|event386={event386};eVar114=1|eVar115={eVar115}"
            .replace("{pid}", article.compositeKey)
            .replace(
                "{eVar115}",
                "${article.actualPrice.amount} ${contextConfigData.staticConfig.websites.currency.code}"
            )

        // Counts as a promotion only when the discount is neither null nor empty. The callback
        // lets the caller record that at least one article had one.
        eventsString = if (article.voucherAbdOffer?.discount.isNullOrEmpty()) {
            eventsString.replace("|event282={event282}", "")
        } else {
            onPromotion()
            eventsString.replace("{event282}", "1")
        }

        // The ixnobex event needs both an offer on the article and the feature toggle
        // switched on.
        eventsString = if (article.ixnobexOffer == null || !ixnobexFeatureToggle.isIxnobexEnabled()) {
            eventsString.replace("|event731={event731}", "")
        } else {
            onIxnobex()
            eventsString.replace("{event731}", "1")
        }

        // Sponsoring is a flag of the whole overlay, so every article gets event386 or none does.
        eventsString = if (!isSponsoredProduct) {
            eventsString.replace("|event386={event386}", "")
        } else {
            eventsString.replace("{event386}", "1")
        }

        return eventsString
    }

    /**
     * Returns the per-article product strings joined by commas, and a summary event list that
     * keeps an optional event only if some article used it. For example, two articles where only
     * one has a discount, with no ixnobex and no sponsoring, give
     * "event127,event128,event282,event141,event144". With no discount at all, the list is
     * "event127,event128,event141,event144". The first value is null when articles is null.
     */
    fun buildTrackingPayload(): Pair<String?, String> {
        var hasPromotionEvents = false
        var hasIxnobexEvents = false

        // joinToString runs at once, so both flags are final before the event list below is
        // trimmed.
        val productsString = articles?.joinToString(",") { article ->
            buildVariantTracking(
                article,
                onPromotion = { hasPromotionEvents = true },
                onIxnobex = { hasIxnobexEvents = true }
            )
        }

        var eventsString = "event127,event128,event282,event141,event144,event731,event386"
        eventsString = if (!hasPromotionEvents) {
            eventsString.replace("event282,", "")
        } else {
            eventsString
        }
        eventsString = if (!hasIxnobexEvents) {
            eventsString.replace(",event731", "")
        } else {
            eventsString
        }
        eventsString = if (!isSponsoredProduct) {
            eventsString.replace(",event386", "")
        } else {
            eventsString
        }

        return Pair(productsString, eventsString)
    }

    private fun trackOverlayView() {
        val contextData = adobeTracking.buildOrientationContext(appContext).toMutableMap()
        contextData["app.page.pagetype"] = "Search"
        contextData["app.page.subsection2"] = "variant overlay"
        val (productsString, eventsString) = buildTrackingPayload()
        // The products key is left out entirely when there are no articles, rather than being sent
        // empty.
        if (productsString != null) contextData["&&products"] = productsString
        contextData["&&events"] = eventsString

        adobeTracking.trackState("srp overlay: app.search_result.variant_overlay", contextData)
    }

    // ── Variant Quantity Helpers ──

    private fun updateQuantity(articleIdx: Int, qty: Int, selectVoucherAbdOptions : Boolean) {
        // An index outside the list, or a missing list, makes the call do nothing.
        if (articles == null || articleIdx < 0 || articleIdx >= articles!!.size) return
        val article = articles!![articleIdx]
        // The existing voucher offer is kept and only its selection changes. tracking is set again
        // on the copy so it carries over to the replacement element.
        val voucherAbdOffer = article.voucherAbdOffer?.copy(isSelected = selectVoucherAbdOptions)
        val updatedArticle = article.copy(quantity = qty, voucherAbdOffer = voucherAbdOffer)
        updatedArticle.setTracking(article.tracking)
        articles!![articleIdx] = updatedArticle
    }

    /**
     * Launches in viewModelScope so callers on any thread can emit without suspending.
     */
    private fun emitQuantityUpdate(articleIdx: Int, articleId: Long, count: Int) {
        viewModelScope.launch {
            quantityUpdateChannel.emit(Pair(articleIdx, count))
        }
    }

    private fun emitMessage(message: String) {
        viewModelScope.launch {
            toastMessage.emit(message)
        }
    }

    /**
     * Looks for the "voucher not applied" cart message whose first parameter, compared as text,
     * equals this article id. It shows a toast only when isAdded is true. The return exits the
     * whole function, so at most one toast is sent.
     */
    private fun handleNotAppliedMessages(model: CartModel?, articleId: Long, isAdded: Boolean) {
        model?.cartMessages?.forEach { message ->
            if (message.messageKey == "shop.checkout.abv.not.applied") {
                message.messageParams
                    ?.getOrNull(0)
                    ?.let { paramArticleId ->
                        if (articleId.toString() == paramArticleId.toString() && isAdded) {
                            emitMessage(appContext.getString(R.string.cart_error_voucher_not_applied))
                            return
                        }
                    }
            }
        }
    }

    /**
     * A non-409 error resets the displayed count to the quantity the cart already knows, or 0 if
     * none. A 409 error carries a cart count. If that count is 5, the overlay is set to 5 and the
     * formatted message mentions 5. A count of 0 or less falls back to the generic path.
     */
    private fun handleAddError(error: ErrorDetails, articleIdx: Int, articleId: Long) {
        if (error.code != 409) {
            val qty = shoppingCart.getState().articleQuantities[articleId] ?: 0
            emitQuantityUpdate(articleIdx, articleId, qty)
            emitMessage(appContext.getString(R.string.cart_error_add))
            return
        }
        val cartCount = CartResponseHandler.readCartCount(error)
        if (cartCount > 0) {
            emitQuantityUpdate(articleIdx, articleId, cartCount)
            emitMessage(appContext.getString(R.string.cart_error_add_with_cart_count).format(cartCount))
        } else {
            val qty = shoppingCart.getState().articleQuantities[articleId] ?: 0
            emitQuantityUpdate(articleIdx, articleId, qty)
            emitMessage(appContext.getString(R.string.cart_error_add))
        }
    }

    /**
     * Vibrates, then works on the injected dispatcher. It finds the article by variantId equal to
     * offerId and sends the new quantity with the voucher selection applied. Each result from the
     * repository flow is then folded. collectLatest cancels handling of an earlier result if a
     * newer one arrives.
     */
    fun updateArticle(
        quantity: Int,
        articleId: Long,
        articleIdx: Int,
        selectVoucherAbdOptions: Boolean,
        offerAbv: Double,
        offerId: Long,
        add: Boolean,
        isAdded: Boolean = false,
        isIxnobexOption: Boolean,
        isDefaultIxnobexOption: Boolean
    ) {
        UiUtils.vibrate(appContext)
        val appViewModelContext = viewModelScope
        appViewModelContext.launch(dispatcher) {
            if (articles == null) return@launch
            // The article is looked up by offerId, not by articleIdx. The index is used only for
            // the local list update and for tracking and correction events.
            val currentArticle = articles!!.firstOrNull { a -> a.variantId == offerId } ?: return@launch
            // The request uses a copy, so the stored article keeps its old selection until
            // updateQuantity runs after success.
            val offer = if (selectVoucherAbdOptions) {
                currentArticle.voucherAbdOffer?.copy(isSelected = true)
            } else {
                currentArticle.voucherAbdOffer?.copy(isSelected = false)
            }
            val cartApiBody = CartRequests
                .buildCartApiBody(currentArticle.copy(voucherAbdOffer = offer), quantity)
            val editCartRequest = EditCartRequest(data = cartApiBody)
            cartRepository.editCart(editCartRequest).collectLatest { result ->
                result.fold(
                    onFailure = { handleAddError(it, articleIdx, articleId) },
                    onSuccess = { cartModel ->
                        if (add) {
                            // Read before onCartUpdated further down, so it holds the quantity
                            // from before this edit. Both trackers rely on that.
                            val quantityBeforeAdd =
                                shoppingCart.getState().articleQuantities.getOrDefault(articleId, 0)
                            productVariantTracking.trackAddToCart(
                                shopId ?: "",
                                offerId,
                                articleId,
                                quantity,
                                quantityBeforeAdd,
                                offerAbv,
                                selectVoucherAbdOptions,
                                isBelvevelChoice,
                                isSponsoredProduct,
                                isIxnobexOption,
                                isDefaultIxnobexOption
                            )
                            // Runs only for adds, with the article title taken from the list at
                            // articleIdx. The title is null if that index is out of range.
                            searchTrackingManager.trackEvent(searchEventTracker) {
                                searchTrackingManager.createEventBody(
                                    countryManager.getCurrentCountry(),
                                    articleIdx,
                                    articles?.getOrNull(articleIdx)?.variantTitle,
                                    shopId,
                                    articleId,
                                    offerId,
                                    "app.native_search_result",
                                    quantityBeforeAdd,
                                    quantity,
                                    isBelvevelChoice
                                )
                            }
                        }
                        updateQuantity(articleIdx, quantity, selectVoucherAbdOptions)
                        shoppingCart.onCartUpdated(cartModel)
                        handleNotAppliedMessages(cartModel, articleId, isAdded)
                    }
                )
            }
        }
    }

    /**
     * Each call launches another collector, so calling it more than once duplicates the updates.
     * The button shows only when the cart's shop ids contain this overlay's cartId and the emitted
     * value is true.
     */
    fun observeCart() {
        val appViewModelContext = viewModelScope
        appViewModelContext.launch(dispatcher) {
            shoppingCart.getState().eventChannel.collect { cartNotNull ->
                cartState.update { state ->
                    state.copy(
                        show = cartId.let {
                            shoppingCart.getState().shopIds.contains(it) && cartNotNull
                        }
                    )
                }
            }
        }
    }

    /**
     * Passes the saved path as it stands, which may be null when the saved state has none.
     */
    fun getArticleUrl(articleId: Long): String {
        return urlManager.getStockReminderUrl(
            path,
            articleId
        )
    }

    companion object
}
