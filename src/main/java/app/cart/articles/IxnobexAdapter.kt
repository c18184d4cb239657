/*
 * Renders a cart as a vertical list of shipment cards, one row per ShipmentModel in shipmentList.
 * Each row holds a seller summary, an auto-advancing message slider, an optional subscription
 * section driven by template keys, and a nested CartArticlesAdapter for that shipment's items.
 * Assigning shipmentList diffs the old and new lists and dispatches the changes, and each bind
 * then runs bindShipmentItem. User actions from the row and from the nested adapter all go out
 * through onCartButtonAction as CartEvent values. updateViewType reaches every bound row's nested
 * adapter through rowAdapters.
 */
package app.cart.articles

import de.belvevel.R
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.IxnobexUtil as IxnobexFormatter
import app.cart.ShoppingCart
import app.cart.dialog.CartDialogs
import app.cart2.IxnoBexInfo
import app.cart2.CartEvent
import app.cart2.CartViewType
import app.cart2.CartItem
import app.cart2.CartTopMessageSliderItem
import app.cart2.ShipmentModel
import app.cart2.countSellers
import app.currency.CurrencyFormatter
import app.dialogs.DisplayUtils
import app.format.replaceAboName
import com.google.android.material.card.MaterialCardView
import de.belvevel.lib.api.model.cart.IxnoBex
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import tracking2.CartAnalytics

/**
 * showShippingType gates the whole subscription section and is passed on as ixnobexEnabled to each
 * nested adapter; fodEnabled gates only the first-order-discount templates.
 */
class IxnobexAdapter(
    private val context: Context,
    private val staticConfig: StaticConfig,
    private val showShippingType: Boolean,
    private val dataSource: CartAnalytics?,
    private val onCartButtonAction: (CartEvent) -> Unit,
    private val fodEnabled: Boolean,
    private val ixnobexUtil: IxnobexFormatter,
    private val shoppingCart: ShoppingCart,
) : RecyclerView.Adapter<IxnobexAdapter.ViewHolder>() {

    /**
     * Reassigned on every bind, so it holds only the nested adapter of the most recently bound
     * row. updateViewType reaches every row through rowAdapters.
     */
    lateinit var cartArticlesAdapter: CartArticlesAdapter

    // The nested adapter of each row holder, replaced when the holder is bound again.
    private val rowAdapters = mutableMapOf<ViewHolder, CartArticlesAdapter>()

    /**
     * Every assignment, even of an equal list, runs a synchronous DiffUtil pass on the calling
     * thread before returning.
     */
    var shipmentList by ShipmentListObserver(emptyList(), adapter = this)

    private fun bindArticleSection(holder: ViewHolder, item: ShipmentModel, index: Int) {
        // With more than one seller, every shipment gets the numbered seller header. With a single
        // seller, only non-Belvevel shipments get the header, without the numbered title, and a
        // Belvevel shipment hides the highlight.
        if (hasMultipleItems()) {
            // Example: shipments from three sellers, second row, gives index 2 and a title built
            // from "2" and the shipment count.
            bindSellerSection(holder, item, index, showDefaultBorder = false)
            return
        }

        if (!item.isBelvevel) {
            bindSellerSection(holder, item, index, showDefaultBorder = true)
            return
        }
        // Only this path leaves the highlight hidden; both seller paths set it visible again.
        holder.highlightLayout.visibility = View.GONE
    }

    private fun bindShipmentItem(holder: ViewHolder, item: ShipmentModel, index: Int) {
        // The deficit area is shown only for Belvevel shipments.
        holder.deficitContainer.visibility = if (item.isBelvevel) View.VISIBLE else View.GONE
        // Reset on each bind so a recycled holder does not keep sections from its previous
        // shipment; bindShowTemplates and bindFirstOrderDiscount show them again when needed.
        holder.ixnobexContainer.visibility = View.GONE
        holder.fodLayout.visibility = View.GONE

        if (showShippingType) {
            item.ixnoBexInfo?.let { ixnoBexInfo ->
                bindShowTemplates(holder, ixnoBexInfo)
            }
        }
        // Runs after the templates, so seller and highlight state is set by the article section
        // regardless of what the templates did.
        bindArticleSection(holder, item, index)
        // A blocking message turns on the red stroke styling in bindSlider.
        bindSlider(holder, item.messages, item.hasBlockingMessage)
        bindNestedArticles(holder, item.list)
    }

    /**
     * Counts over the whole current list on every call, so the answer can change as shipmentList
     * is replaced.
     */
    private fun hasMultipleItems() = shipmentList.countSellers() > 1

    private fun bindSlider(holder: ViewHolder, list: List<CartTopMessageSliderItem>, defaultStroke: Boolean) {
        // The container shows only when there is at least one message, so a shipment without
        // messages hides it.
        holder.articlesContainer.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE

        // Mirrors the slider around its vertical axis.
        holder.slider.rotationY = 180F
        holder.slider.adapter = ProductInfoAdapter(holder.slider, list.toMutableList())
        // Cancels any advance still pending from the previous bind of this holder before the
        // handler is replaced, so no old runnable fires into the new pages.
        holder.sliderHandler.removeCallbacksAndMessages(null)
        holder.sliderHandler = Handler(Looper.getMainLooper())
        // Advances the slider by one page each time it runs
        holder.sliderRun = Runnable {
            holder.slider.setCurrentItem(holder.slider.currentItem + 1, true)
        }
        // Unregistering first keeps the single listener of this holder from being registered twice
        // when the holder is bound again, which would schedule each advance twice.
        holder.slider.unregisterOnPageChangeCallback(holder.sliderPageListener)
        holder.slider.registerOnPageChangeCallback(holder.sliderPageListener)
        if (defaultStroke) {
            holder.card.strokeColor = context.getColor(R.color.button_red)
            holder.highlightLayout.setBackgroundColor(context.getColor(R.color.button_light_gray))
            holder.titleLabel.setTextColor(context.getColor(R.color.button_red))
        } else {
            // Restores the look captured when the holder was built, undoing red styling left by a
            // previous bind of a recycled holder.
            holder.card.strokeColor = holder.defaultStrokeColor
            // newDrawable gives this row its own drawable instance built from the shared constant
            // state.
            holder.highlightLayout.background = holder.defaultHighlightBackground?.newDrawable()
            holder.titleLabel.setTextColor(holder.defaultTitleColors)
        }
    }

    private fun bindShowTemplates(
        holder: ViewHolder,
        ixnoBexInfo: IxnoBexInfo,
    ) {
        holder.ixnobexContainer.visibility = View.VISIBLE

        // The header and bottom separator follow isApplied, though later template branches or
        // bindInactiveAbo may force the header visible.
        holder.articleHeader.visibility = if (ixnoBexInfo.isApplied) View.VISIBLE else View.GONE
        holder.fodSeparatorBottom.visibility = if (ixnoBexInfo.isApplied) View.VISIBLE else View.GONE

        holder.nameLayout.applyLogoStyle(
            textSize = DisplayUtils.dpToPx(18),
            iconSize = DisplayUtils.dpToPx(24),
        )
        // Compared against false explicitly, so a null valid takes the template path rather than
        // the inactive path.
        if (ixnoBexInfo.info.valid == false) {
            bindInactiveAbo(holder)
        } else {
            // Templates are applied in list order and each calls only the first matching branch;
            // later templates can overwrite visibility set by earlier ones, for example
            // GENERAL_ABO shows deficitLayout after DEFICIT_FOR_ABO hid it. A null list shows no
            // template content.
            ixnoBexInfo.info.showTemplate?.forEach { template ->
                when {
                    template.contains("DEFICIT_FOR_ABO") -> {
                        bindDeficitForAbo(holder, ixnoBexInfo.info)
                    }

                    // Binds the general block first and then the free-shipping deficit on top of
                    // it.
                    template.contains("DEFICIT_FOR_FREE_SHIPPING") -> {
                        bindGeneralAbo(holder, ixnoBexInfo.info)
                        bindDeficitForFreeShipping(holder, ixnoBexInfo.info)
                    }

                    template.contains("GENERAL_ABO") -> {
                        bindGeneralAbo(holder, ixnoBexInfo.info)
                    }

                    template.contains("FIRST_ORDER_DISCOUNT") -> {
                        if (fodEnabled) {
                            // Without a discount percent nothing is bound, and fodLayout stays
                            // hidden from bindShipmentItem.
                            ixnoBexInfo.info.fodDiscountPercent?.let { fodDiscount ->
                                bindFirstOrderDiscount(
                                    holder,
                                    fodDiscount,
                                    ixnoBexInfo.hasDeficit || ixnoBexInfo.hasFees,
                                )
                            }
                        }
                    }

                    // Shows the header while hiding the deficit views, leaving the
                    // first-order-discount block as the visible content.
                    template.contains("EMPTY_ABO_FOD") -> {
                        if (fodEnabled) {
                            holder.deficitLayout.visibility = View.GONE
                            holder.articleHeader.visibility = View.VISIBLE
                            holder.deficitLabel.visibility = View.GONE
                            ixnoBexInfo.info.fodDiscountPercent?.let { fodDiscount ->
                                bindFirstOrderDiscount(
                                    holder,
                                    fodDiscount,
                                    ixnoBexInfo.hasDeficit || ixnoBexInfo.hasFees,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun bindFirstOrderDiscount(
        holder: ViewHolder,
        fodDiscount: String,
        feesOrDeficit: Boolean,
    ) {
        holder.fodLayout.visibility = View.VISIBLE
        // The top separator appears only when a deficit or fees block sits above the discount
        // block.
        if (feesOrDeficit) {
            holder.fodSeparatorTop.visibility = View.VISIBLE
        } else {
            holder.fodSeparatorTop.visibility = View.GONE
        }
        holder.fodMessageLabel.text =
            context.getString(R.string.order_for_free_shipping_abo, fodDiscount).replaceAboName(
                staticConfig.websites.aboName,
            )

        // The click dialog receives the same discount string as its limit argument.
        holder.fodLayout.setOnClickListener {
            CartDialogs().showNoticeDialog(
                context = context,
                aboName = staticConfig.websites.aboName,
                limit = fodDiscount,
            )
        }
    }

    private fun bindDeficitForFreeShipping(
        holder: ViewHolder,
        ixnoBexInfo: IxnoBex,
    ) {
        holder.shipmentLayout.visibility = View.VISIBLE

        val deficitFormat = ixnobexUtil.formatDeficit(
            primaryText = ixnoBexInfo.shippingFeesLabel,
            primarySubtitle = ixnoBexInfo.shippingFeesSecondaryLabel,
            secondaryTextValue = ixnoBexInfo.deficitForFreeShipping,
            secondaryTextPrice = ixnoBexInfo.deficitForFreeShippingLabel,
            secondaryTextSubTitle = ixnoBexInfo.deficitForFreeShippingSecondaryLabel,
        )

        // The text view is looked up inside shipmentLayout on each bind rather than cached in the
        // holder.
        holder.shipmentLayout.findViewById<TextView>(R.id.info_ixnobex).text = deficitFormat
    }

    private fun bindGeneralAbo(
        holder: ViewHolder,
        ixnoBexInfo: IxnoBex,
    ) {
        holder.deficitLayout.visibility = View.VISIBLE
        holder.arrowImage.visibility = View.VISIBLE
        // Example: totalProducts 3 yields "3 " followed by the products_for_each string.
        holder.totalProductsLabel.text =
            "${ixnoBexInfo.totalProducts} ${context.resources.getString(R.string.products_for_each)}"

        holder.intervalLabel.text =
            context.resources.getString(
                R.string.every_d_weeks,
                ixnoBexInfo.interval.toString(),
            )

        val deficitFormat = ixnobexUtil.formatSummary(
            frequency = ixnoBexInfo.interval,
            discount = ixnoBexInfo.totalDiscountLabel,
            subtitle = ixnoBexInfo.totalDiscountSecondaryLabel,
        )

        // formatSummary output is parsed as HTML in legacy mode, so markup in it is rendered
        // rather than shown as text.
        holder.deficitLabel.text =
            HtmlCompat.fromHtml(deficitFormat, HtmlCompat.FROM_HTML_MODE_LEGACY)

        holder.fodButton.text =
            context.getString(R.string.conditions_abo).replaceAboName(staticConfig.websites.aboName)

        holder.fodButton.setOnClickListener {
            // The click emits the IxnoBex captured at bind time, so the event carries the data of
            // the shipment this holder last showed.
            onCartButtonAction(CartEvent.IxnobexConfigurationClicked(ixnoBexInfo))
        }
    }

    private fun bindDeficitForAbo(
        holder: ViewHolder,
        ixnoBexInfo: IxnoBex,
    ) {
        // Both labels are formatted from the same total labels and differ only by the string
        // resource passed as price.
        holder.deficitLayout.visibility = View.GONE
        holder.freeShippingLabel.visibility = View.VISIBLE
        holder.deficitLabel.text = ixnobexUtil.formatPrice(
            price = R.string.get_abo_discount_label,
            subtitle = ixnoBexInfo.totalLabel,
            monthly = ixnoBexInfo.totalSecondaryLabel,
            abo = staticConfig.websites.aboName,
        )
        holder.freeShippingLabel.text = ixnobexUtil.formatPrice(
            price = R.string.get_abo_free_shipping_label,
            subtitle = ixnoBexInfo.totalLabel,
            monthly = ixnoBexInfo.totalSecondaryLabel,
            abo = staticConfig.websites.aboName,
        )
    }

    private fun bindInactiveAbo(holder: ViewHolder) {
        // Forces the header visible even when isApplied is false, so the inactive notice is always
        // shown.
        holder.articleHeader.visibility = View.VISIBLE
        holder.deficitLabel.text =
            context.getString(R.string.abo_inactive_label).replaceAboName(staticConfig.websites.aboName)

        holder.arrowImage.visibility = View.VISIBLE
        holder.deficitLayout.visibility = View.GONE
    }

    private fun bindSellerSection(
        holder: ViewHolder,
        item: ShipmentModel,
        index: Int,
        showDefaultBorder: Boolean,
    ) {
        // The bordered variant is the single-seller case and omits the numbered title.
        if (showDefaultBorder) {
            holder.titleLabel.visibility = View.GONE
        } else {
            holder.titleLabel.visibility = View.VISIBLE
            // index is 1-based from onBindViewHolder and is paired with the total shipment count.
            holder.titleLabel.text =
                context.getString(
                    R.string.cart_seller_article_status,
                    index.toString(),
                    shipmentList.size.toString(),
                )
        }
        val currency = staticConfig.websites.currency
        holder.highlightLayout.visibility = View.VISIBLE
        holder.sellerLabel.text =
            context.getString(R.string.shipment_for, item.seller?.name)
        // The total is converted to text before formatting, so CurrencyFormatter receives a
        // numeric string.
        holder.totalPriceLabel.text = CurrencyFormatter.format(currency, item.shipmentTotal.toString())

        // Only an exact 0.0 cost shows the free string; any other value goes through the currency
        // formatter.
        if (item.selectedShippingType?.shippingCost == 0.0) {
            holder.shippingCostLabel.text = context.getString(R.string.free)
        } else {
            holder.shippingCostLabel.text = CurrencyFormatter.format(
                currency,
                item.selectedShippingType?.shippingCost.toString(),
            )
        }
    }

    private fun bindNestedArticles(holder: ViewHolder, list: List<CartItem>) {
        // A new layout manager and a new nested adapter are created on every bind, so nothing from
        // the previous shipment's nested list is reused.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        holder.articlesRecycler.layoutManager = linearLayoutManager
        cartArticlesAdapter = CartArticlesAdapter(
            context = context,
            staticConfig = staticConfig,
            ixnobexEnabled = showShippingType,
            onIxnobexToggleSectionClick = { productId ->
                onCartButtonAction(CartEvent.IxnobexToggleClicked(productId))
            },
            quantityListener = dataSource,
            shoppingCart = shoppingCart,
            onVariantCardClick = { productId, productPath, itemId ->
                onCartButtonAction(CartEvent.VariantClicked(productId, productPath, itemId))
            },
            removeItemFromMenu = { onCartButtonAction(CartEvent.RemoveItem(it)) },
            moveToWishListFromMenu = { onCartButtonAction(CartEvent.WishlistClicked(it)) },
            removeSavingPlan = { productTitle ->
                onCartButtonAction(CartEvent.RemoveSavingsPlanClicked(productTitle))
            },
            onDropdownCartSelection = { itemId, quantity ->
                onCartButtonAction(CartEvent.DropdownCartSelection(itemId, quantity))
            },
            onAddRemoveCartSelection = { itemId, quantity ->
                onCartButtonAction(CartEvent.AddRemoveCartSelection(itemId, quantity))
            },
            onToggleIxnobex = { cartArticleId, checked ->
                onCartButtonAction(CartEvent.ToggleIxnobex(cartArticleId, checked))
            },
        )
        holder.articlesRecycler.adapter = cartArticlesAdapter
        // Replaces this holder's previous entry, so the map keeps one nested adapter per holder.
        rowAdapters[holder] = cartArticlesAdapter
        // Items are assigned after the adapter is attached to the recycler.
        cartArticlesAdapter.items = list
    }

    /**
     * Reads the current list, which already holds the new value when the observer dispatches its
     * diff.
     */
    override fun getItemCount() = shipmentList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position + 1 turns the adapter position into the 1-based index shown in seller titles.
        bindShipmentItem(holder, shipmentList[position], position + 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // The parent supplies layout params while attachToRoot false leaves attaching to the
        // RecyclerView.
        val view = inflater.inflate(R.layout.row_cart_shipment, parent, false)
        return ViewHolder(view)
    }

    /**
     * Views are looked up once per inflated row. Some are searched inside the ixnobex header
     * only, so those ids must exist there.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val articlesRecycler: RecyclerView = view.findViewById(R.id.cart_articles_handler)
        val card: MaterialCardView = view.findViewById(R.id.materialCardView)
        val highlightLayout: ConstraintLayout = view.findViewById(R.id.highlight_layout)
        val titleLabel: TextView = view.findViewById(R.id.cart_article_status_label)
        val sellerLabel: TextView = view.findViewById(R.id.label_shipper_for_idx_of_count)
        val shippingCostLabel: TextView = view.findViewById(R.id.label_shipping_price)
        val totalPriceLabel: TextView = view.findViewById(R.id.label_total_price)
        val slider: ViewPager2 = view.findViewById(R.id.sliderView)
        val articlesContainer: LinearLayout = view.findViewById(R.id.cart_shipment_articles_container)
        val deficitContainer: LinearLayout = view.findViewById(R.id.deficit_container)
        val ixnobexContainer: LinearLayout = view.findViewById(R.id.shipment_abo_container)
        val articleHeader: View = view.findViewById(R.id.ixnobex_cart_header)
        val nameLayout: IxnobexNameLayout = articleHeader.findViewById(R.id.abo_name_layout)
        val deficitLabel: TextView = articleHeader.findViewById(R.id.deficit_label)
        val freeShippingLabel: TextView = articleHeader.findViewById(R.id.deficit_cost_label)
        val deficitLayout: ConstraintLayout = articleHeader.findViewById(R.id.ixnobex_deficit_layout)
        val arrowImage: ImageView = articleHeader.findViewById(R.id.arrow_image)
        val fodLayout: LinearLayout = view.findViewById(R.id.fods_layout)
        val fodMessageLabel: TextView = view.findViewById(R.id.fod_message)
        val totalProductsLabel: TextView = view.findViewById(R.id.total_products_label)
        val intervalLabel: TextView = view.findViewById(R.id.interval_label)
        val fodButton: Button = view.findViewById(R.id.btn_conditions)
        val shipmentLayout: ConstraintLayout = view.findViewById(R.id.ixnobex_layout)
        val fodSeparatorTop: View = view.findViewById(R.id.fodSeparatorTop)
        val fodSeparatorBottom: View = view.findViewById(R.id.fodSeparatorBottom)

        /**
         * Replaced in bindSlider on each bind; the page listener always reads the current instance
         * through the holder.
         */
        var sliderHandler: Handler = Handler(Looper.getMainLooper())
        lateinit var sliderRun: Runnable
        /**
         * Created once per holder and reused across binds.
         */
        val sliderPageListener: ViewPager2.OnPageChangeCallback = SliderPageListener(this)
        /**
         * These defaults are read from the freshly inflated layout, before any bind changes the
         * card, title or highlight.
         */
        val defaultStrokeColor: Int = card.strokeColor
        val defaultTitleColors: ColorStateList = titleLabel.textColors
        val defaultHighlightBackground: Drawable.ConstantState? = highlightLayout.background?.constantState
    }

    private inner class SliderPageListener(private val viewHolder: ViewHolder) :
        ViewPager2.OnPageChangeCallback() {
        /**
         * Each selected page, whether reached by the runnable or by a swipe, cancels the pending
         * advance and schedules the next one, so advances chain at AUTO_SCROLL_DELAY_TIME
         * intervals and a manual swipe restarts the wait.
         */
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            with(viewHolder) {
                sliderHandler.removeCallbacks(sliderRun)
                sliderHandler.postDelayed(sliderRun, AUTO_SCROLL_DELAY_TIME)
            }
        }
    }

    fun updateViewType(autoCartItemId: Long, viewType: CartViewType) {
        // Forwarded to the nested adapter of every bound row; only the row that shows the item
        // updates it.
        rowAdapters.values.forEach {
            it.updateSelectedCartValue(
                autoCartItemId,
                viewType,
            )
        }
    }

    // Dispatches DiffUtil updates to the adapter whenever the shipment list is replaced
    private class ShipmentListObserver(
        value: List<ShipmentModel>,
        private val adapter: RecyclerView.Adapter<*>,
    ) : ObservableProperty<List<ShipmentModel>>(value) {
        /**
         * Runs after the property already holds newValue, so the adapter sees the new size while
         * the updates are dispatched.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<ShipmentModel>,
            newValue: List<ShipmentModel>,
        ) {
            val diff = DiffUtil.calculateDiff(DiffCallback(oldValue, newValue))
            diff.dispatchUpdatesTo(adapter)
        }

        private class DiffCallback(
            private val oldList: List<ShipmentModel>,
            private val newList: List<ShipmentModel>,
        ) : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            /**
             * Rows are matched by id, so a shipment whose id stays the same is treated as the same
             * row and is updated in place or moved.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition].id == newList[newItemPosition].id

            /**
             * Uses equals on the models; a matched row is rebound only when this returns false.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }
        }
    }
}

/**
 * In milliseconds, as Handler.postDelayed expects.
 */
const val AUTO_SCROLL_DELAY_TIME: Long = 3000
