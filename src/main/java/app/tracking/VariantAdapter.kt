/*
 * Shows product variants in a RecyclerView list, each row built from one inflated layout plus
 * three cart controls made per holder. A full bind runs bindVariant, whose bindAll fills the
 * title, stock, prices, badge, cart control and image from the holder's data. Partial binds arrive
 * as payloads from VariantDiffCallback and change only the cart count or the delivery state. User
 * actions go back out through constructor callbacks, with analytics sent through the optional cart
 * listener. data is lateinit, so the cart and click handlers need a bind to have run first.
 */
package app.tracking

import de.belvevel.R
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.SourceChecker
import app.model.ProductVariantData
import app.model.SellerModel
import app.model.SellerModel as Seller2
import app.model.hasBadgeOrVoucher
import app.theme.CommonTheme
import com.google.android.material.card.MaterialCardView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartAddRemoveView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartDropDownView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartNotificationView
import androidx.core.text.HtmlCompat
import coil3.ImageLoader
import coil3.imageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import tracking2.CartAnalytics

class VariantAdapter(
    private val onGetVariant: (ProductVariantData, Int) -> Unit,
    private val listener: ProductVariantAdapter.VariantListener,
    private val cartListener: CartAnalytics?,
    private val trackingSelectVariant: (ProductVariantData, Int) -> Unit,
    private val openOverlay: (variantId: Long) -> Unit,
    private val updateCart: (CartItemSelection) -> Unit,
    private val onClickSellerInformation: (SellerModel) -> Unit
) : ListAdapter<ProductVariantData, RecyclerView.ViewHolder>(VariantDiffCallback()) {

    /**
     * Every holder gets its own three cart controls, inflated against parent but not attached;
     * bindCartViews later moves one of them into the price container. viewType is ignored, so all
     * rows share this layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVariantHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.variant_component, parent, false)
        return VariantHolder(view).apply {
            addRemoveView = LayoutInflater.from(parent.context)
                .inflate(R.layout.cart_add_remove_view, parent, false) as CartAddRemoveView
            dropDownView = LayoutInflater.from(parent.context)
                .inflate(R.layout.cart_drop_down_view, parent, false) as CartDropDownView
            notificationView = LayoutInflater.from(parent.context)
                .inflate(R.layout.cart_notification_view, parent, false) as CartNotificationView
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseVariantHolder).bindItem(position)
    }

    /**
     * Payload path: an empty payload list gives null from firstOrNull in bindPayload and falls to
     * a full bindVariant.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as BaseVariantHolder).bindItemWithPayloads(position, payloads)
    }

    /**
     * The cast holds because onCreateViewHolder only creates VariantHolder instances.
     */
    private fun BaseVariantHolder.bindItem(position: Int) {
        (this as VariantHolder).bindVariant(
            itemView,
            getItem(position)
        )
    }

    private fun BaseVariantHolder.bindItemWithPayloads(position: Int, payloads: List<Any>) {
        (this as VariantHolder).bindPayload(
            payloads,
            itemView,
            getItem(position)
        )
    }

    inner class VariantHolder(view: View) : BaseVariantHolder(listener, cartListener, view) {
        fun bindPayload(payloads: List<Any>, view: View, variantData: ProductVariantData) {
            // data is updated first so the payload branches below and later click handlers read
            // the new item.
            data = variantData
            // Only the first payload is looked at, e.g. a cart value going from 2 to 0 arrives as
            // NoChangePayload.
            when (val payload = payloads.firstOrNull()) {
                is CartValuePayload -> updateCartValue(payload.value)
                is CartSelectionPayload -> bindDeliveryState(payload.abdSelected)
                // Sent when the cart value dropped to 0: the control resets and the delivery
                // containers return to the unselected layout.
                NoChangePayload -> {
                    updateCartValue(0)
                    bindDeliveryState(false)
                }

                else -> bindVariant(view, variantData)
            }
        }

        fun bindVariant(view: View, variantData: ProductVariantData) {
            data = variantData
            bindAll()
            // The handler reads data at click time, so it also sees items set by later payload
            // binds.
            view.setOnClickListener { onItemClicked(view) }
        }

        private fun onItemClicked(view: View) {
            // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the item is being
            // removed; it is passed on unchanged.
            onGetVariant(data, bindingAdapterPosition)
            trackingSelectVariant(data, bindingAdapterPosition)
            // The overlay opens only when the item already has at least one unit in the cart and
            // is in stock.
            if (canAddToCart()) {
                openOverlay(data.variantId)
            }
        }
    }

    /**
     * Declared inner so it can call the adapter's updateCart and onClickSellerInformation lambdas;
     * it also acts as the listener for all three cart controls.
     */
    inner abstract class BaseVariantHolder(
        private val listener: ProductVariantAdapter.VariantListener,
        private val cartListener: CartAnalytics?,
        view: View
    ) : RecyclerView.ViewHolder(view), CartDropDownView.CartDropDownListener,
        CartAddRemoveView.CartAddRemoveListener, CartNotificationView.CartNotificationListener {
        /**
         * Set by bindPayload or bindVariant; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var data: ProductVariantData
        /**
         * Holds exactly one of the three cart controls at a time, swapped in bindCartViews.
         */
        private var priceContainer: FrameLayout = view.findViewById(R.id.price__container)
        private val cardVariant: MaterialCardView = view.findViewById(R.id.card_variant)
        private val variantTitle: TextView = view.findViewById(R.id.variant__title)
        private val sizeUnselectedContainer: LinearLayout =
            view.findViewById(R.id.size_unselected__container)
        private val sizeSelectedTitle: TextView = view.findViewById(R.id.size_selected__title)
        private val swipeInformationContainer: LinearLayout =
            view.findViewById(R.id.swipe_information__container)
        private val sizeSelectedContainer: LinearLayout =
            view.findViewById(R.id.size_selected__container)
        private val shippingTextView: TextView = view.findViewById(R.id.shipping__textView)
        private val sizeDeliveredContainer: LinearLayout =
            view.findViewById(R.id.size_delivered__container)
        private val shippingDeliveredTextView: TextView = view.findViewById(
            R.id.shipping_delivered__textView
        )
        private val variantImage: ImageView = view.findViewById(R.id.variant_image)
        private val priceBadgeContainer: ConstraintLayout =
            view.findViewById(R.id.price_badge__container)
        private val variantBadgeText: TextView = view.findViewById(R.id.variant_badge__text)
        private val variantBadgeTitle: TextView = view.findViewById(R.id.variant_badge__title)
        private val unSelectedStockContainer: LinearLayout =
            view.findViewById(R.id.unselected_stock__container)
        private val pricesComposeView = view.findViewById<ComposeView>(R.id.prices__container)
        /**
         * Assigned in onCreateViewHolder right after construction; bindCartViews depends on all
         * three being set.
         */
        lateinit var addRemoveView: CartAddRemoveView
        lateinit var dropDownView: CartDropDownView
        lateinit var notificationView: CartNotificationView

        /**
         * bindStock runs bindDeliveryState, which replaces data.tracking, before setPricesView
         * sets the composable that reads holder.data.tracking.
         */
        fun bindAll() {
            // Flags 0 is the legacy HTML mode, so markup in variantTitle shows as formatting.
            variantTitle.text = HtmlCompat.fromHtml(data.variantTitle, 0)
            bindSelectionState()
            bindStock()
            setPricesView()
            bindPriceBadge()
            updateSharedVariantId()
            bindCartViews()
            bindImage()
        }

        /**
         * The two shipping containers are toggled only when a voucherAbdOffer exists. The tracking
         * price copy is rewritten in every case so its voucherApplied flag matches abdSelected.
         * With no tracking, data.tracking stays null; with no googleAbdPrice, the copy keeps a
         * null googleAbdPrice.
         */
        fun bindDeliveryState(abdSelected: Boolean) {
            data.voucherAbdOffer?.let {
                sizeSelectedContainer.visibility =
                    if (abdSelected) GONE else VISIBLE
                sizeDeliveredContainer.visibility =
                    if (abdSelected) VISIBLE else GONE
            }
            val googleTracking = data.tracking?.googleAbdPrice?.copy(voucherApplied = abdSelected)
            // data is the object returned by getItem, so this change also shows in the item held
            // in the adapter's list.
            data.tracking = data.tracking?.copy(googleAbdPrice = googleTracking)
        }

        /**
         * Removes every unit of this variant from the cart through the adapter's listener;
         * onCartClicked2 does the same.
         */
        override fun onCartClicked() {
            listener.onRemoveAllClick(data.itemId, data.variantId)
        }

        /**
         * Builds a CartItemSelection from the current data and the picked quantity and hands it to
         * updateCart. The voucher and ixnobex flags default to false when those offers are absent.
         * Analytics go out only if a cartListener was supplied.
         */
        override fun onSelectionChanged(
            view: CartDropDownView,
            newCartValue: Int,
            chooseItemClicked: Boolean
        ) {
            updateCart(
                CartItemSelection(
                    quantity = newCartValue,
                    articleId = data.itemId,
                    variantId = data.variantId,
                    price = data.actualPrice.value,
                    voucherApplied = data.voucherAbdOffer?.isSelected ?: false,
                    trackCartEvent = chooseItemClicked,
                    index = bindingAdapterPosition,
                    isIxnobexApplied = data.ixnobexOffer?.isSelected ?: false,
                    has3PType = data.isThirdPartyType
                )
            )
            cartListener?.trackAddToBasket(
                chooseItemClicked,
                data.itemId,
                newCartValue,
                data.actualPrice.value
            )
        }

        /**
         * Sends previousValue as the quantity with trackCartEvent set to true, and sends no
         * analytics call.
         */
        override fun onCountDecreased(view: CartAddRemoveView, previousValue: Int) {
            updateCart(
                    CartItemSelection(
                        quantity = previousValue,
                        articleId = data.itemId,
                        variantId = data.variantId,
                        price = data.actualPrice.value,
                        voucherApplied = data.voucherAbdOffer?.isSelected ?: false,
                        trackCartEvent = true,
                        index = bindingAdapterPosition,
                        isIxnobexApplied = data.ixnobexOffer?.isSelected ?: false,
                        has3PType = data.isThirdPartyType
                    )
                )
        }

        /**
         * Builds the same record as onSelectionChanged, for the add/remove control.
         */
        override fun onCountIncreased(
            view: CartAddRemoveView,
            newCartValue: Int,
            chooseItemClicked: Boolean
        ) {
            updateCart(
                CartItemSelection(
                    quantity = newCartValue,
                    articleId = data.itemId,
                    variantId = data.variantId,
                    price = data.actualPrice.value,
                    voucherApplied = data.voucherAbdOffer?.isSelected ?: false,
                    trackCartEvent = chooseItemClicked,
                    index = bindingAdapterPosition,
                    isIxnobexApplied = data.ixnobexOffer?.isSelected ?: false,
                    has3PType = data.isThirdPartyType
                )
            )
            cartListener?.trackAddToBasket(
                chooseItemClicked,
                data.itemId,
                newCartValue,
                data.actualPrice.value
            )
        }

        override fun onCartClicked2() {
            listener.onRemoveAllClick(data.itemId, data.variantId)
        }

        /**
         * Out-of-stock rows show the stock notice and dim the price block to 70% opacity. The
         * back-in-stock label is filled only when a date is known.
         */
        private fun bindSelectionState() {
            if (data.isOutOfStock) {
                unSelectedStockContainer.visibility = VISIBLE
                data.backInStockDate?.let {
                    sizeSelectedTitle.text =
                        itemView.context.getString(
                            R.string.variant_out_of_stock_and_back_in_stock_label,
                            it
                        )
                }
                pricesComposeView.alpha = 0.7f
            } else {
                unSelectedStockContainer.visibility = GONE
                pricesComposeView.alpha = 1f
            }
        }

        /**
         * A non-null variantSelection means the row uses the drop-down control instead of
         * add/remove.
         */
        private fun hasSpinnerValues() = data.variantSelection != null

        /**
         * Listeners are reattached on each bind. The control is chosen in this order: out of stock
         * gives the notification view, no variantSelection gives add/remove, and anything else
         * gives the drop-down with its items. For example, an in-stock item with variantSelection
         * null and cartValue 3 gets the add/remove control starting at 3.
         */
        private fun bindCartViews() {
            addRemoveView.setCartAddRemoveViewListener(this)
            dropDownView.setCartDropDownViewListener(this)
            notificationView.setCartNotificationViewListener(this)
            // Clearing comes first because addView throws if the chosen control is still attached
            // from a previous bind.
            priceContainer.removeAllViews()
            if (data.isOutOfStock) {
                priceContainer.addView(notificationView)
            } else if (hasSpinnerValues().not()) {
                addRemoveView.setInitialCartValue(data.cartValue)
                priceContainer.addView(addRemoveView)
            } else {
                dropDownView.apply {
                    setSpinnerItems(data.variantSelection)
                    setInitialCartValue(data.cartValue)
                }
                priceContainer.addView(dropDownView)
            }
        }

        /**
         * Coil loads the image asynchronously into variantImage, with placeholder and error
         * drawables and both memory and disk caching on. The content description uses the raw
         * variantTitle, not the HTML-parsed text.
         */
        private fun bindImage() {
            val imageUrl = data.imageUrl
            val imageLoader: ImageLoader = variantImage.context.imageLoader
            val request = ImageRequest.Builder(variantImage.context).data(imageUrl)
                .target(variantImage)
            request.placeholder(R.drawable.placeholder_image_base_color)
            request.error(R.drawable.error_image)
            val cacheMode = CachePolicy.ENABLED
            request.memoryCachePolicy(cacheMode)
            request.diskCachePolicy(cacheMode)
            imageLoader.enqueue(request.build())
            variantImage.contentDescription =
                itemView.context.getString(R.string.variant_image_content_description, data.variantTitle)
        }

        private fun setPricesView() {
            // Replaces the Compose content on every bind with a fresh PricesContent around this
            // holder.
            pricesComposeView.setContent {
                CommonTheme {
                    PricesContent(this@BaseVariantHolder).Content()
                }
            }
        }

        /**
         * True only for a cart value of 1 or more on an in-stock item; cartValue 0 or out of stock
         * gives false.
         */
        fun canAddToCart() = data.cartValue >= 1 && data.isOutOfStock.not()

        /**
         * The badge is visible only for in-stock third-party items, but its title, delivery text
         * and click listener are set for any third-party item. The delivery text takes min and max
         * days, e.g. 2 and 5, and is blank when deliveryDays is null.
         */
        private fun bindPriceBadge() {
            priceBadgeContainer.visibility =
                if (data.isThirdPartyType && data.isOutOfStock.not()) VISIBLE else GONE
            if (data.isThirdPartyType) {
                variantBadgeTitle.text = data.sellerModel?.name
                val deliveryDays = data.deliveryDays
                variantBadgeText.text = if (deliveryDays == null) "" else itemView.context.getString(
                    R.string.px_delivery_time_text,
                    deliveryDays.min.toString(),
                    deliveryDays.max.toString()
                )
                // Cleared first so a recycled holder cannot keep a previous seller's click handler
                // when this item has no sellerModel.
                priceBadgeContainer.setOnClickListener(null)
                data.sellerModel?.apply {
                    priceBadgeContainer.setOnClickListener {
                        // this@apply is the SellerModel, not the holder.
                        openSellerInformation(this@apply, it)
                    }
                }
            }
        }

        private fun openSellerInformation(
            sellerModel: SellerModel,
            view: View
        ) {
            onClickSellerInformation(sellerModel)
        }

        private fun updateSharedVariantId() {
            // Writes the item id into SourceChecker.targetId only for isGoogleAbdDiscount items
            // and never clears it here, so the last such row bound sets the value.
            if (data.isGoogleAbdDiscount) {
                SourceChecker.targetId = data.itemId
            }
        }

        /**
         * Sends the count to whichever control hasSpinnerValues selects. A value of 0 goes through
         * setInitialCartValue; other values go through setCartValueWithNoTransition.
         */
        fun updateCartValue(newCartValue: Int) {
            if (hasSpinnerValues()) {
                if (newCartValue == 0) {
                    dropDownView.setInitialCartValue(newCartValue)
                } else {
                    dropDownView.setCartValueWithNoTransition(newCartValue)
                }
            } else {
                if (newCartValue == 0) {
                    addRemoveView.setInitialCartValue(newCartValue)
                } else {
                    addRemoveView.setCartValueWithNoTransition(newCartValue)
                }
            }
        }

        private fun bindStock() {
            val outOfStock = data.isOutOfStock
            // Swipe info appears only for in-stock items that have a badge or voucher.
            swipeInformationContainer.visibility =
                if (!outOfStock && data.hasBadgeOrVoucher()) {
                    VISIBLE
                } else {
                    GONE
                }
            data.voucherAbdOffer?.discount?.let {
                // Both shipping views get the discount followed by a space and the price__cur_info
                // string.
                shippingTextView.text = it + " " + itemView.context.getString(R.string.price__cur_info)
                shippingDeliveredTextView.text =
                    it + " " + itemView.context.getString(R.string.price__cur_info)
            }
            // Applies the offer's current selection, or false when there is no offer.
            bindDeliveryState(data.voucherAbdOffer?.isSelected ?: false)
        }
    }
}
