/*
 * Turns cart quantity changes and cart-screen clicks into analytics calls. The three cart-update
 * methods build a page identity and choose the add or remove branch by comparing the new and old
 * quantities. They build a products string and events list through buildAddToCartPayload or
 * buildRemoveFromCartPayload and pass it to ActionTracker and Analytics. Each then reports the
 * same change to the backend tracker and, as a Tealium cart event, through TrackingManager. Action
 * names come from small lookups keyed by page and flow, mostly by exact page-name strings. The
 * class holds only its injected collaborators and constants, so every payload is rebuilt from the
 * arguments of each call.
 */
package app.tracking

import app.analytics.Analytics as ActionTracker
import app.analytics.Analytics
import tracking3.BackendTracker
import tracking3.TrackingEventData
import tracking3.TrackingManager
import app.contextapi.ConfigStore
import app.core.ConsentPrefs
import app.locale.CountryManager
import app.domain.OverlayPlacement
import app.domain.ProductFlow
import app.model.ProductVariantData
import app.tracking2.PageTracker
import pdp.details.ProductDetailFragment
import app.search.ui.ScheduleRunner
import app.search.ui.SearchTracking
import tracking.TrackingApi
import de.belvevel.analytics.tealium.models.TlCartEvent
import de.belvevel.analytics.tealium.models.TlProduct
import de.belvevel.lib.api.model.tracking.CartUpdatedTrackingBody
import de.belvevel.lib.api.model.tracking.LetoTrackingPageType
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.math.abs

/**
 * Manages cart-related analytics tracking.
 *
 * Handles:
 * - Add/remove item tracking
 * - ABO/ABD selection tracking
 * - Checkout overview tracking
 * - Cart update tracking
 * - Overlay and swipe tracking
 */
class AppCartTracker(
    private val adobeTracking: PageTracker,
    private val backendTracker: BackendTracker,
    private val trackingManager: TrackingManager,
    private val contextConfigData: ConfigStore,
    private val consentDataProvider: ConsentPrefs,
    private val searchTrackingManager: SearchTracking,
    private val searchEventTracker: ScheduleRunner,
    private val countryManager: CountryManager,
) {

    // ===== Data Classes =====

    data class PageIdentity(
        val screenName: String,
        val pageName: String,
        val pageTypeForBelvevelSearch: String
    )

    /**
     * Groups the context data map and the bundle of a tracking call.
     */
    data class TrackingStructures(
        val contextData: Map<String, String>,
        val bundle: android.os.Bundle
    )

    // ===== Constants =====

    companion object {
        /**
         * Both trackCartUpdate and trackCartUpdateWithSource log this name and its remove
         * counterpart for every page they are given. Only trackVariantOverlayUpdate switches to
         * the overlay names below.
         */
        private const val ANALYTICS_EVENT_PDP_CLICK_ADD_TO_CART = "app_pdp_click_add_to_cart"
        private const val ANALYTICS_EVENT_PDP_CLICK_REMOVE_FROM_CART = "app_pdp_click_remove_from_cart"
        /**
         * Logged by trackVariantOverlayUpdate when isSavedProducts is false, together with the
         * remove name on the next line.
         */
        private const val ANALYTICS_EVENT_OVERLAY_ADD_TO_CART = "app_srp_overlay_add_to_cart"
        private const val ANALYTICS_EVENT_OVERLAY_REMOVE_FROM_CART = "app_srp_overlay_remove_from_cart"
        /**
         * Logged by trackVariantOverlayUpdate when isSavedProducts is true, together with the
         * remove name below.
         */
        private const val ANALYTICS_EVENT_SAVED_PRODUCTS_OVERLAY_ADD_TO_CART = "app_saved_products_overlay_add_to_cart"
        private const val ANALYTICS_EVENT_SAVED_PRODUCTS_OVERLAY_REMOVE_FROM_CART =
            "app_saved_products_overlay_remove_from_cart"
        /**
         * Tealium event names chosen by the add/remove comparison; TRACK_CART_NAME is always sent
         * as the page_type of that event.
         */
        private const val TRACK_CART_ADD_EVENT = "cart_add"
        private const val TRACK_CART_REMOVE_EVENT = "cart_remove"
        private const val TRACK_CART_NAME = "checkout_cart"
    }

    // ===== Public Methods - App Tracker Specific =====

    /**
     * Track cart update tracking.
     * Centralized tracking method for cart addition/removal actions.
     *
     * Fires four tracking events:
     * 1. Action tracking (ActionTracker) - with context data
     * 2. Analytics event (Analytics) - with a bundle
     * 3. Backend tracking event
     * 4. Tealium cart event
     *
     */
    fun trackCartUpdate(
        pageName: String,
        productId: String,
        itemId: Long,
        variantId: Long,
        newQuantity: Int,
        oldQuantity: Int,
        price: Double,
        section: String?,
        position: Int,
        isIxnobex: Boolean,
        isChoiceProduct: Boolean? = null,
        eVar92Enabled: Boolean = false,
        fromOverlay: Boolean = false,
        fromPdpClick: Boolean = false,
        isSponsored: Boolean = false,
        isThirdParty: Boolean = false,
    ) {
        // The screen name from buildPageContext becomes eVar18 in the add payload. The raw
        // pageName drives the exact-match checks for eVar92, eVar95 and app.pagename, and the
        // search page type feeds eVar94.
        val pageIdentity = PageIdentity(
            buildPageContext(pageName, section),
            pageName,
            getSearchPageType(pageName)
        )

        // The difference is passed as a positive count so the payload builders can multiply it by
        // the price. For example, new 3 and old 1 give 2, and new 0 and old 2 also give 2; the
        // direction is carried by isAdd.
        val quantity = abs(newQuantity - oldQuantity)
        // Equal quantities do not count as an add, so they take the remove branch with a
        // difference of 0.
        val isAdd = newQuantity > oldQuantity

        if (isAdd) {
            // Only the add path uses the ixnobex, position, choice and first-product flags;
            // eVar92Enabled is passed on as isFirstProduct.
            val (contextData, bundle) = buildAddToCartPayload(
                pageIdentity = pageIdentity,
                productId = productId,
                itemId = itemId,
                quantityDifference = quantity,
                price = price,
                accountHasIxnobex = isIxnobex,
                cartPosition = position,
                isChoiceActivated = isChoiceProduct,
                isFirstProduct = eVar92Enabled,
                isSponsored = isSponsored,
                isThirdParty = isThirdParty,
            )

            // A null name means the page fires no action call, but the Analytics event below is
            // still logged with the same bundle.
            this@AppCartTracker.resolveCartActionName(pageName, "add", fromOverlay, fromPdpClick)
                ?.let { ActionTracker.trackAction(it, contextData) }

            Analytics.logEvent(
                ANALYTICS_EVENT_PDP_CLICK_ADD_TO_CART,
                bundle
            )
        } else {
            // The remove payload takes only the raw page name, so ixnobex, position, choice and
            // eVar92Enabled have no effect when the quantity goes down.
            val (contextData, bundle) = buildRemoveFromCartPayload(
                pageName = pageName,
                productId = productId,
                itemId = itemId,
                quantityDifference = quantity,
                price = price,
                isSponsored = isSponsored,
                isThirdParty = isThirdParty
            )

            this@AppCartTracker.resolveCartActionName(pageName, "remove", fromOverlay, fromPdpClick)
                ?.let { ActionTracker.trackAction(it, contextData) }

            Analytics.logEvent(
                ANALYTICS_EVENT_PDP_CLICK_REMOVE_FROM_CART,
                bundle
            )
        }

        // Runs on every call, whichever branch was taken and whether or not an action name was
        // resolved. The performance-consent flag is read fresh each time and handed to send
        // together with the event.
        backendTracker.send(
            consentDataProvider.isPerformanceConsent(),
            TrackingApi.TrackingEvent.CartUpdated {
                // The body carries the absolute new and old quantities, not the difference. A
                // productId that is not a plain number becomes 0, and page names outside the five
                // known to toPageType map to APP_PRODUCT.
                CartUpdatedTrackingBody(
                    amount = newQuantity,
                    amountPrevious = oldQuantity,
                    productId = productId.toLongOrNull() ?: 0L,
                    articleId = variantId,
                    pageType = toPageType(LetoTrackingPageType.Companion, pageName)
                )
            },
        )

        // Tealium cart event
        trackingManager.track(
            TrackingEventData.TrackEventData(
                name = if (isAdd) TRACK_CART_ADD_EVENT else TRACK_CART_REMOVE_EVENT,
                tlData = TlCartEvent(
                    page_type = TRACK_CART_NAME,
                    currency = contextConfigData.staticConfig.websites.currency.code,
                    products = listOf(
                        TlProduct(
                            productShopId = productId,
                            productArticleVariantId = variantId.toString(),
                            productArticleId = itemId.toString(),
                            productQuantity = newQuantity,
                            productUnitPrice = price
                        )
                    )
                )
            )
        )
    }

    // ===== Public Methods - App Tracker Specific =====

    /**
     * Track ABO toggle for variant overlay.
     *
     */
    fun trackAboSelection(isAbo: Boolean, pid: String, source: ProductFlow) {
        // With isAbo true and pid "7", the products value becomes
        // ";7;;;event297=1,event733=1;eVar92=true". With false it uses the other event pair and
        // eVar92=false, and the events entry names the same two events as the products string.
        ActionTracker.trackAction(
            overlayAboSelectName(source, isAbo),
            mapOf(
                "&&products" to (if (isAbo) ";{pid};;;event297=1,event733=1;eVar92={eVar92val}" else ";{pid};;;event298=1,event736=1;eVar92={eVar92val}")
                    .replace("{pid}", pid).replace("{eVar92val}", if (isAbo) "true" else "false"),
                "&&events" to (if (isAbo) "event297,event733" else "event298,event736")
            )
        )
    }

    /**
     * The pid slot holds productId and index joined by a dot, so "123" and 2 give ";123.2;;;;".
     */
    fun trackAboToggleOff(productId: String, index: Int) {
        // Differs from trackAboToggleOn only in the action name and its single event.
        ActionTracker.trackAction(
            "app.cart.click: toggle_abo_off", mapOf(
                "&&events: " to "event735",
                "&&products" to ";{pid};;;;"
                    .replace("{pid}", "$productId.$index")
            )
        )
    }

    /**
     * Same shape as trackAboToggleOff, with the on action name and event734.
     */
    fun trackAboToggleOn(productId: String, index: Int) {
        ActionTracker.trackAction(
            "app.cart.click: toggle_abo_on", mapOf(
                "&&events: " to "event734",
                "&&products" to ";{pid};;;;"
                    .replace("{pid}", "$productId.$index")
            )
        )
    }

    /**
     * Track a search event for the product detail page.
     */
    fun trackSearchEvent(
        variant: ProductVariantData?,
        data: CartItemSelection,
        position: Int
    ) {
        // A null variant sends null title and shop id, ids 0 and choice false.
        searchTrackingManager.trackEvent(searchEventTracker) {
            // Only index and quantity come from the selection. The page name is fixed to
            // "app.native_pdp" whatever screen calls this, the position argument is passed through
            // unchanged, and the country is taken from CountryManager when the body is built.
            searchTrackingManager.createEventBody(
                countryManager.getCurrentCountry(),
                data.index,
                variant?.variantTitle,
                variant?.productId,
                variant?.itemId ?: 0L,
                variant?.variantId ?: 0L,
                "app.native_pdp",
                position,
                data.quantity,
                variant?.isShopChoiceActive ?: false
            )
        }
    }

    /**
     * Track variant overlay close action.
     *
     */
    fun trackOverlayClose(source: ProductFlow) {
        // The when is an exhaustive expression over ProductFlow, so any new flow value has to be
        // given a close name here before the code compiles.
        val name = when (source) {
            ProductFlow.PDP -> "app.pdp.add_to_cart_overlay.click: close"
            ProductFlow.REORDER -> "app.reorder.add_to_cart_overlay.click: close"
        }
        // Sends no context data, like the variant-change and quantity-overlay trackers.
        ActionTracker.trackAction(name, null)
    }

    /**
     * Track a change of the selected variant on the product page.
     */
    fun trackVariantChange() {
        // No context data is sent; the action name alone identifies the event.
        ActionTracker.trackAction("app.pdp.click: variant_change", null)
    }

    /**
     * Track quantity overlay swipe open.
     * Tracks when user opens the quantity overlay via swipe gesture.
     *
     */
    fun trackQuantityOverlayOpen() {
        ActionTracker.trackAction(
            "app.pdp.quantity_overlay.swipe: open_add_to_cart_overlay",
            null
        )
    }

    /**
     * Build products map for specific track products with position.
     *
     */
    fun buildProductsMap(productId: String, itemId: Long, position: Int): Map<String, String> {
        // The pid slot holds productId and itemId joined by a dot, and the position is written
        // unchanged: "123", 45 and 3 give ";123.45;;;;eVar114=3". Unlike eVar78 in the add
        // payload, no 1 is added to the position.
        val productsString =
            ";{pid};;;;eVar114={variant_position}".replace("{pid}", "$productId.$itemId")
                .replace("{variant_position}", position.toString())

        // The map holds only the products key; no events entry is set.
        return LinkedHashMap<String, String>().apply {
            this["&&products"] = productsString
        }
    }

    /**
     * Track ABD selection for variant overlay.
     *
     *
     */
    fun trackAbdSelection(isAbd: Boolean, pid: String, source: ProductFlow) {
        // Same pattern as trackAboSelection, with eVar87 in place of eVar92. isAbd true and pid
        // "7" give ";7;;;event283=1;eVar87=true" and the events entry "event283".
        ActionTracker.trackAction(
            overlayAbdName(source, isAbd),
            mapOf(
                "&&products" to (if (isAbd) ";{pid};;;event283=1;eVar87={eVar87val}" else ";{pid};;;event284=1;eVar87={eVar87val}")
                    .replace("{pid}", pid).replace("{eVar87val}", if (isAbd) "true" else "false"),
                "&&events" to (if (isAbd) "event283" else "event284")
            )
        )
    }

    // ===== Public Methods - Payload Builders =====

    /**
     * Builds tracking structures for add-to-cart action.
     *
     */
    fun buildAddToCartPayload(
        pageIdentity: PageIdentity,
        productId: String,
        itemId: Long,
        quantityDifference: Int,
        price: Double,
        accountHasIxnobex: Boolean,
        cartPosition: Int,
        isChoiceActivated: Boolean?,
        isFirstProduct: Boolean,
        isSponsored: Boolean,
        source: String? = "normal",
        container: String? = null,
        slot: String? = null,
        pageNameValue: String? = null,
        isThirdParty: Boolean,
    ): TrackingStructures {
        // Build products string
        var productsString =
            ";{pid};;;event75={event75val}|event76={event76val}|event285={event285val};eVar75={price}|eVar18={SCREEN_NAME}|eVar78={eVar78}|eVar87={eVar87}|eVar62={eVar62}"
                .replace("{pid}", "$productId.$itemId")
                .replace("{event75val}", (quantityDifference * price).toString())
                .replace("{event76val}", quantityDifference.toString())
                .replace("{price}", price.toString())
                .replace("{eVar62}", if (isThirdParty) "3P" else "1P")
                .replace("{SCREEN_NAME}", pageIdentity.screenName)

        // Add eVar87 if ixnobex is active
        productsString = if (accountHasIxnobex) {
            // With ixnobex the eVar87 slot is filled with true. Without it, the whole
            // "|eVar87={eVar87}" segment is cut, so the removal text must match the template
            // exactly.
            productsString.replace("{eVar87}", "true")
        } else {
            // Remove eVar87 if not active
            productsString.replace("|eVar87={eVar87}", "")
        }

        // Only these three source values append anything; "normal", null and any other value leave
        // the string unchanged. In the recommended branch, a null pageNameValue, container or slot
        // is written as the text "null", because Kotlin string templates render null that way.
        when (source) {
            "mobile_search_suggest" -> {
                // eVar79 for search suggestions
                productsString += "|evar79=i:s:mobile_search_suggest"
            }
            "search_result_page" -> {
                // eVar79 for search results page
                productsString += "|evar79=i:s:mobile_search_results"
            }
            "recommended_product" -> {
                // eVar79, eVar77, eVar154 for recommended products
                productsString += "|eVar77=Zootopia:internal" +
                    "|eVar79=i:z:{prev-screen}".replace("{prev-screen}", "$pageNameValue") +
                    "|eVar154=" +
                    "track_^src:Shop^pr:{container}^sl:{slot}^pn:{page-name}^pi:{product-id}"
                        .replace("{container}", "$container")
                        .replace("{slot}", "$slot")
                        .replace("{page-name}", "$pageNameValue")
                        .replace("{product-id}", productId)
            }


        }
        // Add choice info if present
        if (isChoiceActivated != null) {
            // The page type comes from getSearchPageType, so it is "pdp", "search" or an empty
            // string. A true choice on a PDP gives "|eVar94=pdp/Acme Choice", and false on search
            // gives "|eVar94=search/Non Acme Choice". A null choice adds no eVar94 at all.
            val pageTypeForEvar94 = pageIdentity.pageTypeForBelvevelSearch
            val choiceString = if (isChoiceActivated) "" else "Non "
            productsString += "|eVar94=${pageTypeForEvar94}/${choiceString}Acme Choice"
        }

        // Add eVar92 for first product (Checkout and PDP pages only)
        productsString += buildEvar92Suffix(isFirstProduct, pageIdentity.pageName)

        // Build events based on ixnobex
        var eventsString =
            if (accountHasIxnobex) {
                // The event285 placeholder is resolved only here, after every suffix has been
                // appended. With ixnobex it becomes event285=1 and the events list gains
                // event285. Without it, the whole "|event285={event285val}" segment is removed, so
                // the removal text must match the template exactly.
                productsString = productsString.replace("{event285val}", "1")
                "scAdd,event75,event76,event285"
            } else {
                // Remove event285 if not used
                productsString = productsString.replace("|event285={event285val}", "")
                "scAdd,event75,event76"
            }

        // Add position tracking if available
        if (cartPosition >= 0) {
            // The position is zero-based on input and one-based in eVar78, so 0 becomes 1.
            productsString = productsString.replace("{eVar78}", (cartPosition + 1).toString())
        } else {
            // A negative position, such as the -1 that trackVariantOverlayUpdate passes, drops the
            // eVar78 segment entirely.
            productsString = productsString.replace("|eVar78={eVar78}", "")
        }

        // Add eVar95 for PDP and search pages
        if (pageIdentity.pageName == "app.native_pdp") {
            // This is an exact, case-sensitive comparison, unlike the case-insensitive contains
            // used for the app.tab key below. A page name such as "App.Native_Pdp" therefore gets
            // app.tab but no eVar95.
            val eVar95 = if (isSponsored) "pdp/Sponsored Product" else "pdp/Non Sponsored Product"
            productsString += "|eVar95=$eVar95"
        }
        // At most one of these two checks can match, so eVar95 appears at most once; any other
        // page adds none.
        if (pageIdentity.pageName == "search") {
            val eVar95 = if (isSponsored) "search/Sponsored Product" else "search/Non Sponsored Product"
            productsString += "|eVar95=$eVar95"
        }

        // Worked example: productId "123", itemId 45, difference 2, price 2.5, no ixnobex,
        // first-party, position 0, choice null, screen name "X" gives
        // ";123.45;;;event75=5.0|event76=2;eVar75=2.5|eVar18=X|eVar78=1|eVar62=1P".
        return TrackingStructures(
            contextData = LinkedHashMap<String, String>().apply {
                // LinkedHashMap keeps insertion order, so products, events, page name and tab are
                // passed on in that order.
                this["&&products"] = productsString
                // Holds scAdd, event75 and event76, plus event285 only with ixnobex, matching
                // whether the event285 segment was kept in the products string.
                this["&&events: "] = eventsString

                // Add page name if not on search page
                if (pageIdentity.pageName != "search") {
                    // The search page sends no app.pagename and so no app.tab. Every other page
                    // sends its raw name here, not the screen name built by buildPageContext.
                    this["app.pagename"] = pageIdentity.pageName
                    addTabIfNativePdp(pageIdentity.pageName, this)
                }
            },
            bundle = android.os.Bundle().apply {
                // Mirrors the context data map key for key, so Analytics.logEvent receives the
                // same products, events, page name and tab as the action call.
                putString("&&products", productsString)
                // The bundle carries the same events list as the context data map.
                putString("&&events: ", eventsString)

                // Repeats the search exclusion so the bundle stays in step with the map.
                if (pageIdentity.pageName != "search") {
                    putString("app.pagename", pageIdentity.pageName)
                    // Same rule as addTabIfNativePdp, written inline because a Bundle is not a
                    // MutableMap.
                    if (pageIdentity.pageName.contains("app.native_pdp", ignoreCase = true)) {
                        // The tab value is read from ProductDetailFragment each time the payload
                        // is built; it is not passed in.
                        putString("app.tab", ProductDetailFragment.getTrackingPageName())
                    }
                }
            }
        )
    }

    /**
     * Resolves the app event action name for a cart operation given the current screen context.
     * Returns null for screens that do not fire cart events.
     * Analytics.logEvent is not called here; callers fire it themselves.
     *
     */
    fun resolveCartActionName(
        pageName: String,
        actionName: String,
        fromOverlay: Boolean,
        fromPdpClick: Boolean
    ): String? = when (pageName.lowercase()) {
        "app.native_pdp" -> pdpActionName(actionName, fromOverlay, fromPdpClick)
        "app.saved_products" -> savedProductsActionName(actionName)
        "reorder" -> reorderActionName(actionName, fromOverlay, fromPdpClick)
        "app.checkout.overview" -> checkoutActionName(actionName)
        // other pages do not fire cart actions
        else -> null
    }

    /**
     * Get search page type for filter properties.

     */
    fun getSearchPageType(pageName: String): String = when {
        // This check runs before the search rule, so a name containing both yields "pdp". Matching
        // is by substring and ignores case, so "app.search" also yields "search".
        pageName.contains("app.native_pdp", ignoreCase = true) -> "pdp"
        // Any other page, including saved products, reorder and checkout, yields an empty string,
        // which then becomes the prefix of eVar94.
        pageName.contains("search", ignoreCase = true) -> "search"
        else -> ""
    }

    // ===== Helpers =====

    /**
     * Build tracking structures for remove-from-cart action.
     *
     */
    fun buildRemoveFromCartPayload(
        pageName: String,
        productId: String,
        itemId: Long,
        quantityDifference: Int,
        price: Double,
        isSponsored: Boolean,
        isThirdParty: Boolean,
    ): TrackingStructures {
        // Build products string
        var productsString =
            ";{pid};;;event77={event77val}|event78={event78val};eVar62={eVar62}"
                .replace("{pid}", "$productId.$itemId")
                .replace("{event77val}", (quantityDifference * price).toString())
                .replace("{event78val}", quantityDifference.toString())
                .replace("{eVar62}", if (isThirdParty) "3P" else "1P")

        // Add eVar95 for PDP and search pages
        if (pageName == "app.native_pdp") {
            // Uses the same exact page-name match as the add payload. The remove string has no
            // position, price, screen-name or ixnobex segments, so "123", 45, difference 2 and
            // price 2.5 for a first-party item give ";123.45;;;event77=5.0|event78=2;eVar62=1P"
            // before this suffix.
            val eVar95 = if (isSponsored) "pdp/Sponsored Product" else "pdp/Non Sponsored Product"
            productsString += "|eVar95=$eVar95"
        }
        if (pageName == "search") {
            val eVar95 = if (isSponsored) "search/Sponsored Product" else "search/Non Sponsored Product"
            productsString += "|eVar95=$eVar95"
        }

        // Same map and bundle layout as the add payload, with the events list fixed to scRemove,
        // event77 and event78.
        return TrackingStructures(
            contextData = LinkedHashMap<String, String>().apply {
                this["&&products"] = productsString
                // This list is written twice, here and in the bundle, so the two copies have to be
                // changed together.
                this["&&events: "] = "scRemove,event77,event78"

                // Add page name if not on search page
                if (pageName != "search") {
                    // addTabIfNativePdp adds app.tab when the name contains the PDP name in any
                    // letter case.
                    this["app.pagename"] = pageName
                    addTabIfNativePdp(pageName, this)
                }
            },
            bundle = android.os.Bundle().apply {
                putString("&&products", productsString)
                putString("&&events: ", "scRemove,event77,event78")

                if (pageName != "search") {
                    putString("app.pagename", pageName)
                    if (pageName.contains("app.native_pdp", ignoreCase = true)) {
                        putString("app.tab", ProductDetailFragment.getTrackingPageName())
                    }
                }
            }
        )
    }

    /**
     * Build page context for tracking.
     *
     */
    fun buildPageContext(pageName: String, section: String?): String {
        // Substring checks run in this order and ignore case, and the first hit wins. A name
        // matching none of the four returns "not_applicable" straight from the function, so
        // PageTracker is never called for it.
        val pageTypeValue = when {
            pageName.contains(
                "app.native_pdp",
                ignoreCase = true
            ) -> "product detail"
            pageName.contains("app.saved_products", ignoreCase = true) -> "saved products"
            pageName.contains("reorder", ignoreCase = true) -> "reorder"
            pageName.contains(
                "app.checkout.overview",
                ignoreCase = true
            ) -> "app.checkout.overview"

            else -> return "not_applicable"
        }

        // A fresh map is built on each call. putSubsections receives it holding the page type
        // along with the section, and buildPageName then turns the map into the screen name used
        // as eVar18 in the add payload.
        val pageOptions = HashMap<String, Any?>()
        pageOptions["app.page.pagetype"] = pageTypeValue
        adobeTracking.putSubsections(pageOptions, section)

        return adobeTracking.buildPageName(pageOptions)
    }

    /**
     * Track ABO variant info button click event.
     */
    fun trackAboInfoClick(source: OverlayPlacement) {
        // Exhaustive over OverlayPlacement, so each placement has exactly one name, and a new
        // value must be given one here.
        val name = when (source) {
            OverlayPlacement.PDP_OVERLAY -> "app.pdp.add_to_cart_overlay.click: abo_info_button"
            OverlayPlacement.PDP_LOGO -> "app.pdp.click: abo_info_top_button"
            OverlayPlacement.PDP_BANNER -> "app.pdp.click: abo_info_bottom_button"
            OverlayPlacement.REORDER_OVERLAY -> "app.reorder.add_to_cart_overlay.click: abo_info_button"
        }
        // Passes an empty map rather than null as context data.
        ActionTracker.trackAction(name, emptyMap())
    }

    /**
     * Cart update with additional source tracking parameters.
     *
     */
    fun trackCartUpdateWithSource(
        pageName: String,
        productId: String,
        itemId: Long,
        variantId: Long,
        newQuantity: Int,
        oldQuantity: Int,
        price: Double,
        section: String?,
        position: Int,
        isIxnobex: Boolean,
        isChoiceProduct: Boolean? = null,
        isFirstProduct: Boolean = false,
        fromOverlay: Boolean = false,
        fromPdpClick: Boolean = false,
        isSponsored: Boolean = false,
        source: String? = "normal",
        container: String? = null,
        slot: String? = null,
        pageNameValue: String? = null,
        isThirdParty: Boolean
    ) {
        // Same flow as trackCartUpdate, but this is the only entry point that forwards source,
        // container, slot and pageNameValue. It is therefore the only one that can produce the
        // eVar79, eVar77 and eVar154 suffixes.
        val pageInfo = PageIdentity(
            buildPageContext(pageName, section),
            pageName,
            getSearchPageType(pageName)
        )

        // Equal quantities take the remove branch with a difference of 0, as in trackCartUpdate.
        if (newQuantity > oldQuantity) {
            // The difference is computed directly rather than with abs. It gives the same value,
            // because this branch runs only when newQuantity is larger.
            val (contextData, bundle) = buildAddToCartPayload(
                pageIdentity = pageInfo,
                productId = productId,
                itemId = itemId,
                quantityDifference = newQuantity - oldQuantity,
                price = price,
                accountHasIxnobex = isIxnobex,
                cartPosition = position,
                isChoiceActivated = isChoiceProduct,
                isFirstProduct = isFirstProduct,
                isSponsored = isSponsored,
                source = source,
                container = container,
                slot = slot,
                pageNameValue = pageNameValue,
                isThirdParty = isThirdParty,
            )

            // As in trackCartUpdate, a page outside the four known ones fires no action but still
            // logs the Analytics event.
            this@AppCartTracker.resolveCartActionName(pageName, "add", fromOverlay, fromPdpClick)
                ?.let { ActionTracker.trackAction(it, contextData) }

            Analytics.logEvent(
                ANALYTICS_EVENT_PDP_CLICK_ADD_TO_CART,
                bundle
            )
        } else {
            // Here oldQuantity - newQuantity is never negative, since this branch runs only when
            // newQuantity is not larger.
            val (contextData, bundle) = buildRemoveFromCartPayload(
                pageName = pageName,
                productId = productId,
                itemId = itemId,
                quantityDifference = oldQuantity - newQuantity,
                price = price,
                isSponsored = isSponsored,
                isThirdParty = isThirdParty,
            )

            this@AppCartTracker.resolveCartActionName(pageName, "remove", fromOverlay, fromPdpClick)
                ?.let { ActionTracker.trackAction(it, contextData) }

            Analytics.logEvent(
                ANALYTICS_EVENT_PDP_CLICK_REMOVE_FROM_CART,
                bundle
            )
        }

        // The backend and Tealium events are built exactly as in trackCartUpdate and sent after
        // the action and Analytics calls.
        backendTracker.send(
            consentDataProvider.isPerformanceConsent(),
            TrackingApi.TrackingEvent.CartUpdated {
                CartUpdatedTrackingBody(
                    amount = newQuantity,
                    amountPrevious = oldQuantity,
                    productId = productId.toLongOrNull() ?: 0L,
                    articleId = variantId,
                    pageType = toPageType(LetoTrackingPageType.Companion, pageName)
                )
            },
        )

        // Tealium cart event
        trackingManager.track(
            TrackingEventData.TrackEventData(
                name = if (newQuantity > oldQuantity) TRACK_CART_ADD_EVENT else TRACK_CART_REMOVE_EVENT,
                tlData = TlCartEvent(
                    page_type = TRACK_CART_NAME,
                    currency = contextConfigData.staticConfig.websites.currency.code,
                    products = listOf(
                        TlProduct(
                            productShopId = productId,
                            productArticleVariantId = variantId.toString(),
                            productArticleId = itemId.toString(),
                            productQuantity = newQuantity,
                            productUnitPrice = price
                        )
                    )
                )
            )
        )
    }

    /**
     * Track cart update from variant overlay.
     *
     */
    fun trackVariantOverlayUpdate(
        shopId: String,
        itemId: Long,
        variantId: Long,
        newQuantity: Int,
        oldQuantity: Int,
        price: Double,
        isIxnobex: Boolean,
        isChoiceProduct: Boolean,
        isSponsored: Boolean,
        isThirdParty: Boolean,
        isSavedProducts: Boolean
    ) {
        // The difference is kept positive as in trackCartUpdate, and equal quantities fall through
        // to the remove branch.
        val quantity = abs(newQuantity - oldQuantity)
        // Saved products use "saved_products" here, without the "app." prefix. The backend call
        // therefore sets APP_WISHLIST directly, and getSearchPageType returns "". The screen name
        // below is "search: results" for both overlay sources.
        val resultsPage = if (isSavedProducts) "saved_products" else "search"

        // The add payload gets a fixed screen name, position -1 and no first-product flag, so it
        // has no eVar78 and no eVar92. On search it gains eVar95, omits app.pagename and carries
        // "|eVar94=search/..." text. On saved products it carries app.pagename "saved_products",
        // no eVar95, and an eVar94 with an empty page type such as "|eVar94=/Acme Choice".
        if (newQuantity > oldQuantity) {
            // Add to cart from variant overlay
            val (contextData, bundle) = buildAddToCartPayload(
                pageIdentity = PageIdentity(
                    "search: results",
                    resultsPage,
                    getSearchPageType(resultsPage)
                ),
                productId = shopId,
                itemId = itemId,
                quantityDifference = quantity,
                price = price,
                accountHasIxnobex = isIxnobex,
                cartPosition = -1,
                isChoiceActivated = isChoiceProduct,
                isFirstProduct = false,
                isSponsored = isSponsored,
                isThirdParty = isThirdParty,
            )

            // Action names here are fixed strings instead of coming from resolveCartActionName,
            // and the overlay-specific Analytics names replace the PDP ones.
            if (isSavedProducts) {
                ActionTracker.trackAction(
                    "app.saved_products.variant_overlay.click: add_to_cart",
                    contextData
                )
                Analytics.logEvent(
                    ANALYTICS_EVENT_SAVED_PRODUCTS_OVERLAY_ADD_TO_CART,
                    bundle
                )
            } else {
                ActionTracker.trackAction(
                    "app.search.variant_overlay.click: add_to_cart",
                    contextData
                )
                Analytics.logEvent(
                    ANALYTICS_EVENT_OVERLAY_ADD_TO_CART,
                    bundle
                )
            }
        } else {
            // Remove from cart from variant overlay
            val (contextData, bundle) = buildRemoveFromCartPayload(
                pageName = resultsPage,
                productId = shopId,
                itemId = itemId,
                quantityDifference = quantity,
                price = price,
                isSponsored = isSponsored,
                isThirdParty = isThirdParty
            )

            // Same split for removal. The remove payload ignores ixnobex and choice, and on search
            // it still adds the eVar95 sponsored flag.
            if (isSavedProducts) {
                ActionTracker.trackAction(
                    "app.saved_products.variant_overlay.click: remove_from_cart",
                    contextData
                )
                Analytics.logEvent(
                    ANALYTICS_EVENT_SAVED_PRODUCTS_OVERLAY_REMOVE_FROM_CART,
                    bundle
                )
            } else {
                ActionTracker.trackAction(
                    "app.search.variant_overlay.click: remove_from_cart",
                    contextData
                )
                Analytics.logEvent(
                    ANALYTICS_EVENT_OVERLAY_REMOVE_FROM_CART,
                    bundle
                )
            }
        }

        // For saved products the page type is set directly, because toPageType would map
        // "saved_products" to APP_PRODUCT; "search" maps to APP_SEARCH.
        backendTracker.send(
            consentDataProvider.isPerformanceConsent(),
            TrackingApi.TrackingEvent.CartUpdated {
                CartUpdatedTrackingBody(
                    amount = newQuantity,
                    amountPrevious = oldQuantity,
                    productId = shopId.toLongOrNull() ?: 0L,
                    articleId = variantId,
                    pageType = if (isSavedProducts) LetoTrackingPageType.APP_WISHLIST
                    else toPageType(LetoTrackingPageType.Companion, resultsPage)
                )
            },
        )

        // Tealium cart event
        trackingManager.track(
            TrackingEventData.TrackEventData(
                name = if (newQuantity > oldQuantity) TRACK_CART_ADD_EVENT else TRACK_CART_REMOVE_EVENT,
                tlData = TlCartEvent(
                    page_type = TRACK_CART_NAME,
                    currency = contextConfigData.staticConfig.websites.currency.code,
                    products = listOf(
                        TlProduct(
                            productShopId = shopId,
                            productArticleVariantId = variantId.toString(),
                            productArticleId = itemId.toString(),
                            productQuantity = newQuantity,
                            productUnitPrice = price
                        )
                    )
                )
            )
        )
    }

    /**
     * Adds the "eVar92" section if applicable.
     *
     */
    private fun buildEvar92Suffix(isFirstProduct: Boolean, pageName: String): String =
        if (isFirstProduct && (pageName == "app.checkout.overview" || pageName == "app.native_pdp")) {
            "|eVar92=true"
        } else {
            ""
        }

    /**
     * Uses exact, case-sensitive matching, unlike the substring rules in buildPageContext and
     * getSearchPageType.
     */
    private fun toPageType(companion: LetoTrackingPageType.Companion, pageName: String) =
        when (pageName) {
            "app.checkout.overview" -> LetoTrackingPageType.APP_CART_OVERVIEW
            "app.native_pdp" -> LetoTrackingPageType.APP_PRODUCT
            "search" -> LetoTrackingPageType.APP_SEARCH
            "app.saved_products" -> LetoTrackingPageType.APP_WISHLIST
            "reorder" -> LetoTrackingPageType.APP_REORDER
            else -> LetoTrackingPageType.APP_PRODUCT
        }

    /** overlay ABO select action name */
    private fun overlayAboSelectName(source: ProductFlow, isAbo: Boolean): String = when (source) {
        // When isAbo is false, each flow reports a single_select action instead.
        ProductFlow.PDP -> if (isAbo) "app.pdp.add_to_cart_overlay.click: abo_select"
        else "app.pdp.add_to_cart_overlay.click: single_select"

        ProductFlow.REORDER -> if (isAbo) "app.reorder.add_to_cart_overlay.click: abo_select"
        else "app.reorder.add_to_cart_overlay.click: single_select"

    }

    /** Checkout overview ("add"/"remove") */
    private fun checkoutActionName(actionName: String): String? = when (actionName.lowercase()) {
        "add" -> "app.checkout.overview.click: add_to_cart"
        "remove" -> "app.checkout.overview.click: remove_from_cart"
        else -> null
    }

    /** PDP ("add"/"remove") */
    private fun pdpActionName(
        actionName: String,
        fromOverlay: Boolean,
        fromPdpClick: Boolean
    ): String? = when (actionName.lowercase()) {
        "add" -> when {
            // fromOverlay is checked first, so the overlay name wins when both flags are set. The
            // remove branch looks only at fromOverlay and never returns the plain click name.
            fromOverlay -> "app.pdp.add_to_cart_overlay.click: add_to_cart"
            fromPdpClick -> "app.pdp.click: add_to_cart"
            else -> "app.pdp.quantity_overlay.click: add_to_cart"
        }

        "remove" -> if (fromOverlay) "app.pdp.add_to_cart_overlay.click: remove_from_cart"
        else "app.pdp.quantity_overlay.click: remove_from_cart"

        else -> null
    }

    /** overlay ABD select/deselect action name */
    private fun overlayAbdName(
        source: ProductFlow,
        isAbd: Boolean
    ): String = when (source) {
        // When isAbd is false, either flow reports abd_deselect.
        ProductFlow.PDP -> if (isAbd) "app.pdp.add_to_cart_overlay.click: abd_select"
        else "app.pdp.add_to_cart_overlay.click: abd_deselect"

        ProductFlow.REORDER -> if (isAbd) "app.reorder.add_to_cart_overlay.click: abd_select"
        else "app.reorder.add_to_cart_overlay.click: abd_deselect"

    }

    /** Reorder page ("add"/"remove") */
    private fun reorderActionName(
        actionName: String,
        fromOverlay: Boolean,
        fromPdpClick: Boolean
    ): String? = when (actionName.lowercase()) {
        "add" -> when {
            // Same precedence as the PDP lookup: the overlay beats the plain click, and removal
            // ignores fromPdpClick.
            fromOverlay -> "app.reorder.add_to_cart_overlay.click: add_to_cart"
            fromPdpClick -> "app.reorder.click: add_to_cart"
            else -> "app.reorder.quantity_overlay.click: add_to_cart"
        }

        "remove" -> if (fromOverlay) "app.reorder.add_to_cart_overlay.click: remove_from_cart"
        else "app.reorder.quantity_overlay.click: remove_from_cart"

        else -> null
    }

    /** Saved products page ("add"/"remove") */
    private fun savedProductsActionName(actionName: String): String? =
        when (actionName.lowercase()) {
            "add" -> "app.saved_products.click: add_to_cart"
            "remove" -> "app.saved_products.click: remove_from_cart"
            else -> null
        }

    /**
     * Returns the same map it was given, possibly with an added app.tab entry; the shown callers
     * ignore the return value and rely only on the change to the map.
     */
    private fun addTabIfNativePdp(pageName: String, map: MutableMap<String, String>) =
        map.apply {
            // This substring match ignores case, so it is broader than the exact "app.native_pdp"
            // checks used for eVar95 and eVar92.
            if (pageName.contains("app.native_pdp", ignoreCase = true)) {
                this["app.tab"] = ProductDetailFragment.getTrackingPageName()
            }
        }
}
