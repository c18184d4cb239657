/*
 * Binds product variants into RecyclerView rows with a Compose price, an HTML title, a cart
 * control and voucher and seller details. Out-of-stock rows get the notification view. In-stock
 * rows get the drop-down when variantSelection is non-empty, otherwise the add/remove view. Each
 * holder listens to its own cart components and turns their callbacks into CartItemSelection
 * objects for VariantListener, plus add-to-basket tracking. Toggling the voucher box sets
 * SourceChecker.enabled and tracks the click. Unless a drop-down reset is running, it then replays
 * the cart state through the holder's callbacks so the listener sees the new voucher state.
 */
package app.tracking

import de.belvevel.R
import app.analytics.Analytics
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartAddRemoveView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartDropDownView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartNotificationView
import app.core.SourceChecker
import app.model.ProductVariantData
import app.model.SellerModel as Seller
import app.pricing.PriceComponent
import app.snackbar.MessageBus
import app.snackbar.SnackbarMessage
import app.tracking2.PageTracker
import tracking2.CartAnalytics

/**
 * variantList is replaced as a whole by setItemCartValue. showVoucher gates only the voucher check
 * box, and seller details are bound regardless.
 */
class ProductVariantAdapter(
    private var variantList: List<ProductVariantData>,
    private val listener: VariantListener,
    private val appsFlyerCartAnalytics: CartAnalytics,
    private val adobeTracking: PageTracker,
    private val showVoucher: Boolean = true,
    private val onClickSellerInformation: (Seller) -> Unit
) : RecyclerView.Adapter<ProductVariantAdapter.CartViewHolder>() {

    /**
     * Receives each cart change from a row as a CartItemSelection, while the remove-all callback
     * gets only the article and variant ids.
     */
    interface VariantListener {
        fun onDropDownChanged(source: CartDropDownView, selection: CartItemSelection)
        fun onRemoveAllClick(itemId: Long, variantId: Long)
        fun onAddRemoveChanged(source: CartAddRemoveView, selection: CartItemSelection)
        fun onAddRemoveSelected(source: CartAddRemoveView, selection: CartItemSelection)
    }

    /**
     * Each holder owns one instance of each cart component and is their listener, so every
     * callback reads the holder's current item and adapter position.
     */
    inner class CartViewHolder(
        view: View,
        val addRemoveView: CartAddRemoveView,
        val dropDownView: CartDropDownView,
        val notificationView: CartNotificationView
    ) : RecyclerView.ViewHolder(view),
        CartDropDownView.CartDropDownListener,
        CartAddRemoveView.CartAddRemoveListener,
        CartNotificationView.CartNotificationListener {

        val frameContainer: FrameLayout = view.findViewById(R.id.fl_dropdown)
        val titleView: TextView = view.findViewById(R.id.tv_info)
        val voucherCheckBox: AppCompatCheckBox = view.findViewById(R.id.cb_voucher_info)
        val infoText: TextView = view.findViewById(R.id.tv_application)
        val actionRow: LinearLayout = view.findViewById(R.id.ll_bis)
        val voucherDiscountText: TextView = view.findViewById(R.id.tv_voucherdiscount)
        val voucherLayout: ConstraintLayout = view.findViewById(R.id.cl_voucher)
        val discountLabel: TextView = view.findViewById(R.id.tv_discount_label)
        val discountPriceText: TextView = view.findViewById(R.id.tv_discount_price)
        val composeContainer: ComposeView = view.findViewById(R.id.composeContainer)

        /**
         * Assigned on each bind and read by every callback; reading it before the first bind
         * throws UninitializedPropertyAccessException.
         */
        lateinit var item: ProductVariantData

        /**
         * True while a drop-down count of 0 resets the voucher, so the toggle does not replay the
         * cart state.
         */
        var isResettingVoucher = false

        /**
         * Listeners are registered once per holder, so rebinding only swaps item, not listeners.
         */
        init {
            addRemoveView.setCartAddRemoveViewListener(this)
            dropDownView.setCartDropDownViewListener(this)
            notificationView.setCartNotificationViewListener(this)
        }

        /**
         * Reports through onAddRemoveSelected with trackCartEvent always true, then resets the
         * voucher box at 0; no add-to-basket tracking is sent on this path. Since
         * isResettingVoucher stays false here, unchecking a checked box runs the toggle listener's
         * cart replay.
         */
        override fun onCountDecreased(source: CartAddRemoveView, productCount: Int) {
            listener.onAddRemoveSelected(
                source,
                CartItemSelection(
                    quantity = productCount,
                    articleId = item.itemId,
                    variantId = item.variantId,
                    price = item.actualPrice.value,
                    voucherApplied = voucherCheckBox.isChecked,
                    trackCartEvent = true,
                    index = bindingAdapterPosition,
                    isIxnobexApplied = item.ixnobexOffer?.isSelected == true,
                    has3PType = item.isThirdPartyType
                )
            )
            onSelectionValueChanged(source.context, productCount)
        }

        override fun onCountIncreased(source: CartAddRemoveView, productCount: Int, bookmarked: Boolean) {
            // On this path voucherApplied comes from the check box state, and trackCartEvent from
            // bookmarked.
            listener.onAddRemoveChanged(
                source,
                CartItemSelection(
                    quantity = productCount,
                    articleId = item.itemId,
                    variantId = item.variantId,
                    price = item.actualPrice.value,
                    voucherApplied = voucherCheckBox.isChecked,
                    trackCartEvent = bookmarked,
                    index = bindingAdapterPosition,
                    isIxnobexApplied = item.ixnobexOffer?.isSelected == true,
                    has3PType = item.isThirdPartyType
                )
            )
            // Runs on every increase, including replays from bindCartState, which pass bookmarked
            // as false.
            appsFlyerCartAnalytics.trackAddToBasket(bookmarked, item.itemId, productCount, item.actualPrice.value)
        }

        override fun onSelectionChanged(source: CartDropDownView, productCount: Int, bookmarked: Boolean) {
            // A count of 0 unchecks the voucher first. The flag makes onVoucherToggled skip
            // bindCartState, which would otherwise call back into this method.
            if (productCount == 0) {
                isResettingVoucher = true
                onSelectionValueChanged(source.context, productCount)
                isResettingVoucher = false
            }
            // Here voucherApplied comes from the offer's isSelected on the item, not from the
            // check box as on the add/remove paths.
            listener.onDropDownChanged(
                source,
                CartItemSelection(
                    quantity = productCount,
                    articleId = item.itemId,
                    variantId = item.variantId,
                    price = item.actualPrice.value,
                    voucherApplied = item.voucherAbdOffer?.isSelected == true,
                    trackCartEvent = bookmarked,
                    index = bindingAdapterPosition,
                    isIxnobexApplied = item.ixnobexOffer?.isSelected == true,
                    has3PType = item.isThirdPartyType
                )
            )
            appsFlyerCartAnalytics.trackAddToBasket(bookmarked, item.itemId, productCount, item.actualPrice.value)
        }

        /**
         * Only a count of 0 has an effect. The box is unchecked and its label is rebuilt from
         * deals_apply_voucher with {voucher_discount} replaced by the offer discount. With no
         * offer or no discount the let yields null, so the label is set to null.
         */
        private fun onSelectionValueChanged(context: Context, productCount: Int) {
            if (productCount == 0) {
                voucherCheckBox.isChecked = false
                voucherCheckBox.text = context.resources
                    .getString(R.string.deals_apply_voucher)
                    .let { text ->
                        item.voucherAbdOffer?.discount?.let { discount ->
                            text.replace(
                                oldValue = "{voucher_discount}",
                                newValue = discount,
                                ignoreCase = false
                            )
                        }
                    }
            }
        }

        /**
         * Both notification callbacks pass the row's itemId and variantId to onRemoveAllClick.
         */
        override fun onCartClicked2() {
            listener.onRemoveAllClick(item.itemId, item.variantId)
        }

        override fun onCartClicked() {
            listener.onRemoveAllClick(item.itemId, item.variantId)
        }
    }

    companion object {}

    /**
     * The three cart components are inflated separately and not attached, so onBindViewHolder can
     * put whichever one the row needs into frameContainer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_product, parent, false)

        val addRemoveView = LayoutInflater.from(parent.context)
            .inflate(R.layout.addremovecomponent_view, parent, false) as CartAddRemoveView

        val dropDownView = LayoutInflater.from(parent.context)
            .inflate(R.layout.dropdowncomponent_view, parent, false) as CartDropDownView

        val notificationView = LayoutInflater.from(parent.context)
            .inflate(R.layout.notificationcomponent_view, parent, false) as CartNotificationView

        return CartViewHolder(view, addRemoveView, dropDownView, notificationView)
    }

    /**
     * selectedCount is the list index and selectedValue the new cartValue. For example,
     * setItemCartValue(2, 3) makes row 2 bind with a cart value of 3. An index outside the list
     * throws IndexOutOfBoundsException. Rows pick up the value on their next bind.
     */
    fun setItemCartValue(selectedCount: Int, selectedValue: Int) {
        // The copy replaces the row in a new list, so later binds use the new cart value.
        variantList = variantList.toMutableList().apply { set(selectedCount, get(selectedCount).copy(cartValue = selectedValue)) }
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        val item = variantList[position]
        holder.item = item

        // Content is set on every bind. A null tracking draws nothing, and out-of-stock rows draw
        // the price at 0.7 alpha. Each non-null tooltip message is emitted as a copy of the
        // tooltip snackbar with that text.
        holder.composeContainer.setContent {
            item.tracking?.let { priceInfo ->
                val alpha = if (item.isOutOfStock) 0.7f else 1.0f
                val scope = Modifier.alpha(alpha)

                PriceComponent(
                    priceUiData = priceInfo,
                    modifier = scope
                ) { message ->
                    if (message != null) {
                        MessageBus.emit(
                            SnackbarMessage.tooltip.copy(text = message)
                        )
                    }
                }
            }
        }
        // The title is parsed as HTML in legacy mode, so markup in variantTitle is rendered.
        holder.titleView.text = HtmlCompat.fromHtml(item.variantTitle, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Detaches the component from the previous bind. A holder reuses the same component views,
        // and adding a view that still has a parent throws IllegalStateException.
        holder.frameContainer.removeAllViews()
        
        // Out-of-stock rows show actionRow and the notification view. voucherDiscountText carries
        // the back-in-stock message only when a date exists.
        if (item.isOutOfStock) {
            holder.actionRow.visibility = View.VISIBLE

            val backInStockDate = item.backInStockDate
            if (backInStockDate != null) {
                holder.voucherDiscountText.text = holder.itemView.context
                    .getString(R.string.cart_back_in_stock_msg, backInStockDate)
                holder.voucherDiscountText.visibility = View.VISIBLE
            } else {
                holder.voucherDiscountText.visibility = View.GONE
            }

            holder.frameContainer.addView(holder.notificationView)
        } else {
            // In-stock rows hide actionRow and infoText, and whichever component is chosen starts
            // from the row's cartValue.
            holder.actionRow.visibility = View.GONE
            holder.infoText.visibility = View.GONE
            val hasSelection = item.variantSelection != null && !item.variantSelection.isEmpty()

            if (hasSelection) {
                holder.dropDownView.setSpinnerItems(item.variantSelection)
                holder.dropDownView.setInitialCartValue(item.cartValue)
                holder.frameContainer.addView(holder.dropDownView)
            } else {
                holder.addRemoveView.setInitialCartValue(item.cartValue)
                holder.frameContainer.addView(holder.addRemoveView)
            }
        }

        if (showVoucher) {
            bindVoucherCheckbox(holder, item)
        }
        bindVoucherInfo(holder, item)
    }

    /**
     * Replays the current cart state through the holder's callbacks with bookmarked false, so the
     * listener gets a selection with the new voucher state. Add/remove rows report the component's
     * current count through onCountIncreased. Drop-down rows report the selected value, or
     * cartValue when the selection is 0 or less. For example, selected 0 with cartValue 2 reports
     * 2.
     */
    private fun bindCartState(
        holder: CartViewHolder,
        item: ProductVariantData
    ) {
        val count: Int
        if (item.variantSelection == null || item.variantSelection.isEmpty()) {
            count = holder.addRemoveView.cartProductCount
            holder.onCountIncreased(
                holder.addRemoveView,
                count,
                false
            )
        } else {
            val prevCount = item.cartValue
            val selectedCount = holder.dropDownView.selectedItemValue
            count = if (selectedCount > 0) selectedCount else prevCount
            holder.onSelectionChanged(holder.dropDownView, count, false)
        }
    }

    /**
     * The seller block is visible only for in-stock third-party rows. Its texts and click listener
     * are filled for every third-party row.
     */
    private fun bindVoucherInfo(holder: CartViewHolder, item: ProductVariantData) {
        holder.voucherLayout.visibility =
            if (item.isThirdPartyType && !item.isOutOfStock) View.VISIBLE else View.GONE

        if (item.isThirdPartyType) {
            val seller = item.sellerModel
            holder.discountLabel.text = seller?.name
            // If deliveryDays is null, the text is cleared.
            val deliveryDays = item.deliveryDays
            // min and max are passed as strings. For example, min 2 and max 4 format
            // cart_fast_delivery with "2" and "4".
            holder.discountPriceText.text = if (deliveryDays != null) holder.itemView.context.getString(
                R.string.cart_fast_delivery,
                deliveryDays.min.toString(),
                deliveryDays.max.toString()
            ) else ""

            // When there is no seller, the click listener is cleared.
            if (seller != null) {
                // The lambda captures this row's seller, and each bind installs a new listener.
                holder.voucherLayout.setOnClickListener { onClickSellerInformation(seller) }
            } else {
                holder.voucherLayout.setOnClickListener(null)
            }
        }
    }

    private fun bindVoucherCheckbox(holder: CartViewHolder, item: ProductVariantData) {
        // The box shows for an item with a voucher offer, or an in-stock item with
        // isGoogleAbdDiscount set. Labels come only from the offer's discount, so without one both
        // labels are null.
        if (item.voucherAbdOffer != null || (item.isGoogleAbdDiscount && !item.isOutOfStock)) {
            holder.voucherCheckBox.visibility = View.VISIBLE
            val context = holder.voucherCheckBox.context
            val resources = context.resources
            val unselectedString = resources.getString(R.string.deals_apply_voucher)
            val selectedString = resources.getString(R.string.deals_voucher_remove)
            val uncheckedText = holder.item.voucherAbdOffer?.discount?.let {
                unselectedString.replace("{voucher_discount}", it)
            }
            val checkedText = holder.item.voucherAbdOffer?.discount?.let {
                selectedString.replace("{voucher_discount}", it)
            }
            val isSelected = item.voucherAbdOffer?.isSelected == true
            // The listener is removed before isChecked is restored. Otherwise setting a recycled
            // box's state would fire onVoucherToggled and replay the cart state.
            holder.voucherCheckBox.setOnCheckedChangeListener(null)
            holder.voucherCheckBox.text = if (isSelected) checkedText else uncheckedText
            holder.voucherCheckBox.isChecked = isSelected
            // The new listener captures this bind's labels and item.
            holder.voucherCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onVoucherToggled(holder, checkedText, uncheckedText, item, buttonView, isChecked)
            }
        } else {
            holder.voucherCheckBox.visibility = View.GONE
        }
    }

    /**
     * Swaps the label and sets the global SourceChecker.enabled flag to the new state. It then
     * tracks the toggle and, unless a drop-down reset is running, reports the cart state again.
     */
    private fun onVoucherToggled(
        holder: CartViewHolder,
        checkedText: String?,
        uncheckedText: String?,
        item: ProductVariantData,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        val context = buttonView.context
        if (isChecked) {
            holder.voucherCheckBox.text = checkedText
            // SourceChecker.enabled is one shared flag, so the row toggled last decides its value
            // for all rows.
            SourceChecker.enabled = true
        } else {
            holder.voucherCheckBox.text = uncheckedText
            SourceChecker.enabled = false
        }

        val compositeKey = item.compositeKey

        trackVoucherToggle(isChecked, context, compositeKey)
        // Skipped during a drop-down reset, where onSelectionChanged reports the count itself
        // right after.
        if (!holder.isResettingVoucher) {
            bindCartState(holder, item)
        }
    }

    private fun trackVoucherToggle(
        isChecked: Boolean,
        context: Context,
        compositeKey: String
    ) {
        // Copies the map from buildOrientationContext and adds the composite key under &&products
        // with a leading semicolon. For example, key 123 checked sends
        // app.article_voucher.click:check with products ";123".
        adobeTracking.buildOrientationContext(context)
            .toMutableMap()
            .also { extras ->
                extras["&&products"] = ";$compositeKey"
                val action = "app.article_voucher.click:" + if (isChecked) "check" else "uncheck"
                Analytics.trackAction(action, extras)
            }
    }


    /**
     * The row count follows whichever list setItemCartValue last installed.
     */
    override fun getItemCount(): Int = variantList.size
}
