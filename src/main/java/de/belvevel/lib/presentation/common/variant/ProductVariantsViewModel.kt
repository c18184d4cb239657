/*
 * Backs a product-variant overlay that reads its articles, path, shop id and a choice flag from
 * SavedStateHandle, records an overlay view as soon as it is created, and adds variants to the
 * cart through CartService. Each add passes a CartCallback holding this ViewModel. On success the
 * callback may track the add, then stores the returned cart and checks it for an abv message. On
 * failure it emits an index and quantity on revertEvents so the UI can undo its change, and emits
 * a message on errorEvents. Both flows have no replay, so an emission with no collector is
 * dropped.
 */
package de.belvevel.lib.presentation.common.variant

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.belvevel.R
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.presentation.common.ixnobex.IxnobexFeatureToggle
import app.auth.LoginStatusChecker as SessionController
import cart.CartService
import cart.CartStore
import tracking.TrackingHelper
import product.CartErrorParser
import app.model.ProductVariantData as ProductVariantDataModel
import product.VariantTracker
import app.url.AppUrlBuilder
import helper.CartSessionHelper
import config.ContextConfigController
import util.AnalyticsTracker
import app.locale.CountryManager as CountryUtil
import util.DiscountStateHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

public class ProductVariantsViewModel(
    private val countryUtil: CountryUtil,
    sessionController: SessionController,
    private val contextConfigController: ContextConfigController,
    private val appContext: Context,
    private val ixnobexFeatureToggle: IxnobexFeatureToggle,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Each pair is the list index of the affected row and the quantity that row should show again.
     */
    private val _revertEvents = MutableSharedFlow<Pair<Int, Int>>()
    public val revertEvents: SharedFlow<Pair<Int, Int>> = _revertEvents
    private fun setError(message: String) {
        viewModelScope.launch { _errorEvents.emit(message) }
    }

    private fun trackOverlayView() {
        val data = mutableMapOf<String, String>()
        // The base data comes first, so the page keys set below override any keys of the same name
        // in it.
        data.putAll(AnalyticsTracker.baseTrackingData(appContext))
        data["app.page.pagetype"] = "Search"
        data["app.page.subsection2"] = "variant overlay"
        val buildTrackingData = buildTrackingData()
        // If articles is null, the products entry is left out entirely, but the events entry is
        // always sent.
        if (buildTrackingData.first != null) {
            data["&&products"] = buildTrackingData.first!!
        }
        data["&&events"] = buildTrackingData.second
        AnalyticsTracker.trackState("srp overlay: app.search_result.variant_overlay", data)
    }

    private val _errorEvents = MutableSharedFlow<String>()
    public val errorEvents: SharedFlow<String> = _errorEvents

    /**
     * Null when the key is absent. The init block below is placed after this line so tracking sees
     * the loaded list and not an unset property.
     */
    public val articles: ArrayList<ProductVariantDataModel>? = savedStateHandle["articles"]
    public val path: String? = savedStateHandle["path"]

    private val shopId = savedStateHandle["shop_id"] as? String
    /**
     * Only a stored Boolean true gives true. A missing key or a value of another type gives false.
     */
    private val isBelvevelChoice = savedStateHandle.get<Any>("is_belvevel_choice") == true

    /**
     * Built once with the site id and session id read at construction, so later changes to either
     * are not picked up here.
     */
    private val cartService: CartService = CartService(
        countryUtil.getCurrentCountry().siteId,
        appContext,
        sessionController.getSessionId()
    )

    init {
        trackOverlayView()
    }

    private fun showAbvNotAppliedError(
        cartModel: CartModel,
        articleId: Int,
        isAdded: Boolean
    ) {
        // Emits at most one error, and only when isAdded is true and the message's first parameter
        // matches articleId as text.
        cartModel.cartMessages?.let {
            it.forEach { item ->
                if (item.messageKey == "shop.checkout.abv.not.applied") {
                    // The first message parameter holds the id of the affected article
                    item.messageParams?.getOrNull(0)?.takeIf {
                        articleId.toString() == it.toString() && isAdded
                    }?.let {
                        val errorMessage =
                            appContext.getString(R.string.pdp_cart_abv_information_missing_feedback)
                        setError(errorMessage)
                        // Because forEach is inline, this returns from showAbvNotAppliedError
                        // itself and stops scanning after the first match.
                        return
                    }
                }
            }
        }
    }

    /**
     * articleId is not used. Only the row index and the quantity to restore reach the collector.
     */
    private fun revertCartView(index: Int, articleId: Int, previousQuantity: Int) {
        viewModelScope.launch {
            _revertEvents.emit(index to previousQuantity)
        }
    }

    fun buildTrackingData(): Pair<String?, String> {
        var hasBadge = false
        var hasDiscount = false
        // Null when articles is null, and an empty string for an empty list. Example: productId
        // A1, price 9.99, a badge and no discount give
        // ";A1;;;event127=1|event128=1|event282=1;eVar114=1|eVar115=9.99 EUR", with the currency
        // code taken from the context config.
        val products = articles?.joinToString(",") { variantData ->
            var product = ";{pid};;;event127=1|event128=1|event282={event282}|event731={event731};eVar114=1|eVar115={eVar115}"
                .replace("{pid}", variantData.productId)
                .replace("{eVar115}", "${variantData.price ?: 0.0} ${contextConfigController.getContextConfig().currency.code}")
            val badge = variantData.badge
            if (!badge.isNullOrEmpty()) {
                hasBadge = true
                product = product.replace("{event282}", "1")
            } else {
                // The leading pipe is removed together with the placeholder so no empty separator
                // remains.
                product = product.replace("|event282={event282}", "")
            }
            // A discount counts only while the ixnobex toggle is on.
            if (variantData.discountInfo != null && ixnobexFeatureToggle.isEnabled) {
                hasDiscount = true
                product = product.replace("{event731}", "1")
            } else {
                product = product.replace("|event731={event731}", "")
            }
            product
        }

        // event282 is kept if any article has a badge, and event731 if any has counted discount
        // info. With a badge and no discount, the result is
        // "event127,event128,event282,event141,event144".
        var events = "event127,event128,event282,event141,event144,event731"
        if (!hasBadge) {
            // The comma sits after event282 because it is mid-list, and before event731 because
            // that is the last entry.
            events = events.replace("event282,", "")
        }
        if (!hasDiscount) {
            events = events.replace(",event731", "")
        }
        return products to events
    }

    fun buildArticleUrl(articleId: Int): String? {
        // path may be null here, and that value is passed through unchanged.
        return AppUrlBuilder.buildUrl(contextConfigController.getContextConfig(), path, articleId)
    }

    fun addToCart(
        quantity: Int,
        articleId: Int,
        index: Int,
        voucherApplied: Boolean,
        price: Double,
        variantId: Int,
        trackCartEvent: Boolean,
        isAdded: Boolean = false
    ) {
        // The result arrives asynchronously in CartCallback, which captures the row index and the
        // requested quantity for any later revert.
        CartSessionHelper.prepareSession(appContext)
        cartService.addItem(
            false,
            quantity,
            articleId,
            DiscountStateHolder.abvFor(voucherApplied, articleId),
            DiscountStateHolder.discountFor(articleId),
            CartCallback(
                trackCartEvent,
                articleId,
                this@ProductVariantsViewModel,
                variantId,
                quantity,
                price,
                voucherApplied,
                isAdded,
                index
            )
        )
    }

    public companion object {

        /**
         * Receives the ViewModel explicitly because, as a companion member, it has no implicit
         * outer instance.
         */
        private class CartCallback(
            private val trackCartEvent: Boolean,
            private val articleId: Int,
            private val model: ProductVariantsViewModel,
            private val variantId: Int,
            private val quantity: Int,
            private val price: Double,
            private val voucherApplied: Boolean,
            private val isAdded: Boolean,
            private val index: Int
        ) : Callback<CartModel> {
            override fun onFailure(call: Call<CartModel>, t: Throwable) {
                // Falls back to the quantity last stored in CartStore for this article, or 0 if
                // the article is unknown.
                val previousQuantity = CartStore.variantQuantities()[articleId] ?: 0
                model.revertCartView(index, articleId, previousQuantity)
                model.setError(model.appContext.getString(R.string.search_server_error_view_text))
            }

            override fun onResponse(call: Call<CartModel>, response: Response<CartModel>) {
                val bodyCartModel = response.body()
                // A 2xx response with a null body fails this check and, not being 409, ends in the
                // generic error branch.
                if (response.isSuccessful && bodyCartModel != null) {
                    if (trackCartEvent)  {
                        // Read before CartStore.store below, so this is the quantity held before
                        // this response. Moving the store call earlier would report the new total
                        // instead.
                        val quantityAdded = CartStore.variantQuantities().getOrDefault(articleId,0)
                        VariantTracker.trackAddToCart(
                            model.shopId ?: "",
                            variantId,
                            quantity,
                            quantityAdded,
                            price,
                            voucherApplied,
                            model.isBelvevelChoice
                        )
                        TrackingHelper.withSearchContext(model.appContext) {
                            // The ean is null when index is outside the articles list or when
                            // articles is null.
                            TrackingHelper.trackVariantAdded(
                                model.appContext,
                                model.countryUtil.getCurrentCountry(),
                                model.contextConfigController.getContextConfig(),
                                index,
                                model.articles?.getOrNull(index)?.ean,
                                model.shopId,
                                articleId,
                                variantId,
                                "app.native_search_result",
                                quantityAdded,
                                quantity,
                                model.isBelvevelChoice
                            )
                        }
                    }
                    // The cart is stored before the abv check, so the stored cart reflects this
                    // response even if an error message follows.
                    CartStore.store(bodyCartModel)
                    model.showAbvNotAppliedError(bodyCartModel, articleId, isAdded)
                } else if (response.code() == 409) {
                    // Conflict: the server reports how many items are still available
                    val availableQuantity = CartErrorParser.availableCount(response)
                    // Example: an available count of 3 resets the row at index to 3 and inserts 3
                    // into the formatted message. A count of 0 or less is treated like any other
                    // server error.
                    if (availableQuantity > 0) {
                        model.revertCartView(index, articleId, availableQuantity)
                        model.setError(
                            String.format(
                                model.appContext.getString(R.string.pdp_cart_ui_feedback_info),
                                availableQuantity
                            )
                        )
                    } else {
                        val previousQuantity = CartStore.variantQuantities()[articleId] ?: 0
                        model.revertCartView(index, articleId, previousQuantity)
                        model.setError(model.appContext.getString(R.string.search_server_error_view_text))
                    }
                } else {
                    // Covers every remaining case, including non-409 error codes and successful
                    // responses without a body.
                    val previousQuantity = CartStore.variantQuantities()[articleId] ?: 0
                    model.revertCartView(index, articleId, previousQuantity)
                    model.setError(model.appContext.getString(R.string.search_server_error_view_text))
                }
            }
        }
    }
}
