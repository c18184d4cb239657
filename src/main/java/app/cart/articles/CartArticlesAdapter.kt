/*
 * Shows the articles of a shopping cart as RecyclerView rows and turns row gestures into calls on
 * the callbacks passed to the constructor. Assigning items diffs the new list against the old one
 * by article id, and RecyclerView then binds each changed row through setupItemAt. Binding copies
 * the Article into mutable fields on the holder, draws the price with Compose, shows the ixnobex
 * discount section when needed, and attaches one of two quantity controls to cartContainer. Each
 * holder listens to its own quantity controls and reports changes by the articleId stored at its
 * last bind. boundHolders maps article ids to holders, so updateSelectedCartValue can later push a
 * quantity read from ShoppingCart into the matching row.
 */
package app.cart.articles

import de.belvevel.R
import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics3.IxnobexUtil as IxnobexFormatter
import app.cart2.CartItem
import app.cart2.CartViewType
import coil3.load
import coil3.request.placeholder
import com.google.android.material.switchmaterial.SwitchMaterial
import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout
import de.belvevel.lib.presentation.pdp.cartcomponent.CartAddRemoveView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartDropDownView
import app.dialogs.DisplayUtils
import kotlin.properties.Delegates
import app.mapping.toCartArticleModel
import app.core.NumberUtils
import app.pricing.PriceComponent
import app.cart.ShoppingCart
import app.snackbar.MessageBus
import app.snackbar.SnackbarMessage
import app.util2.parenthesize
import app.theme.CommonTheme
import tracking2.CartAnalytics
import variants.VariantCardClickListener

/**
 * The callbacks receive article ids, product ids or names taken from holder fields, never adapter
 * positions. ShoppingCart is only read, to get current quantities.
 */
class CartArticlesAdapter(
    private val context: Context,
    private val staticConfig: StaticConfig,
    private val ixnobexEnabled: Boolean,
    private val onIxnobexToggleSectionClick: (productId: String) -> Unit,
    private val quantityListener: CartAnalytics?,
    private val shoppingCart: ShoppingCart,
    private val onVariantCardClick: VariantCardClickListener,
    private val removeItemFromMenu: (articleId: Long) -> Unit,
    private val moveToWishListFromMenu: (articleId: Long) -> Unit,
    private val removeSavingPlan: (title: String) -> Unit,
    private val onDropdownCartSelection: (articleId: Long, quantity: Int) -> Unit,
    private val onAddRemoveCartSelection: (articleId: Long, quantity: Int) -> Unit,
    private val onToggleIxnobex: (articleId: Long, enabled: Boolean) -> Unit
) : RecyclerView.Adapter<CartArticlesAdapter.ArticleViewHolder>() {

    private var dropDownView: CartDropDownView? = null
    private var addRemoveView: CartAddRemoveView? = null
    /**
     * Filled in setupItemAt; when several binds use the same article id, the most recent holder
     * replaces the earlier one. updateSelectedCartValue reads from this map.
     */
    private val boundHolders = mutableMapOf<Long, ArticleViewHolder>()

    /**
     * Every assignment runs DiffUtil on the calling thread and dispatches fine-grained
     * notifications. For example, going from ids [1, 2] to [2, 3] removes row 1, inserts row 3,
     * and rebinds row 2 only if its CartItem is no longer equal.
     */
    var items: List<CartItem> by Delegates.observable(emptyList()) { _, oldItems, newItems ->
                        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                            override fun getOldListSize() = oldItems.size
                            override fun getNewListSize() = newItems.size

                            // Rows count as the same item when their article ids match, even if
                            // other fields changed.
                            override fun areItemsTheSame(
                                oldItemPosition: Int,
                                newItemPosition: Int
                            ): Boolean = oldItems[oldItemPosition].article.id == newItems[newItemPosition].article.id

                            // Uses CartItem equality, so a change to any compared field triggers a
                            // rebind of that row.
                            override fun areContentsTheSame(
                                oldItemPosition: Int,
                                newItemPosition: Int
                            ): Boolean = oldItems[oldItemPosition] == newItems[newItemPosition]
                        }).dispatchUpdatesTo(this)
    }

    /**
     * Each holder gets its own add/remove and dropdown control, inflated unattached. setupItemAt
     * later adds exactly one of them to cartContainer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val articleCartView = inflater.inflate(R.layout.article_cart_item, parent, false)
        val addRemove =
            inflater.inflate(R.layout.article_cart_item_add_remove, parent, false) as CartAddRemoveView
        val dropDown = inflater.inflate(R.layout.article_cart_item_dropdown, parent, false) as CartDropDownView

        return ArticleViewHolder(articleCartView, addRemove, dropDown)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        setupItemAt(holder, items[position].article, position)
    }

    private fun setupItemAt(holder: ArticleViewHolder, article: Article, position: Int) {
        // prepareParent and prepareHolderData must run first, because the clickability, the click
        // handling and the per-type visibility below all read holder.type, which is set there.
        prepareParent(holder, position)
        //pre binding data
        prepareHolderData(holder, article)
        boundHolders[article.id] = holder

        // The price UI is recomposed on every bind. Non-null text reported by PriceComponent is
        // shown as a tooltip through trackEvent.
        holder.composeView.apply {
            setContent {
                CommonTheme {
                    PriceComponent(
                        priceUiData = article.toCartArticleModel()
                    ) { text ->
                        text?.let { trackEvent(it) }
                    }
                }
            }
        }

        // A null anywhere in the discount chain counts as false, so the section is shown only when
        // the feature flag and the article's displaySwitch are both true.
        val showIxnobexSection =
            ixnobexEnabled && (article.lineItemDiscounts?.ixnobexDiscount?.displaySwitch == true)

        //ixnobex re-use
        if (showIxnobexSection) {
            holder.ixnobexNameLayout.applyLogoStyle(
                iconHeight = DisplayUtils.dpToPx(16),
                iconWidth = DisplayUtils.dpToPx(18)
            )
            holder.ixnobexEnabled = true
            holder.ixnobexLayout.visibility = View.VISIBLE
            //handle selected state
            if (article.lineItemDiscounts?.ixnobexDiscount?.selected == true) {
                doShipmentLayoutSelected(holder.ixnobexLayout, holder.itemView)
                holder.selected = true
            } else {
                doShipmentLayoutNonSelected(holder.ixnobexLayout, holder.itemView)
                holder.selected = false
            }

            holder.ixnobexSwitch.isChecked = holder.selected
            // A missing or zero percentage hides the price label. Any positive value shows the
            // formatted number with a trailing "%".
            val percentage = article.lineItemDiscounts?.ixnobexDiscount?.percentage ?: 0.0
            if (percentage > 0) {
                holder.ixnobexPriceView.text =
                holder.itemView.context.getString(
                    R.string.ixnobex_switch_checkout_positive,
                    NumberUtils.formatNumber(percentage)
                        ) + "%"
                holder.ixnobexPriceView.visibility = View.VISIBLE
            } else {
                holder.ixnobexPriceView.visibility = View.GONE
            }
        } else {
            holder.ixnobexEnabled = false
            holder.ixnobexLayout.visibility = View.GONE
        }

        // only standard product is selectable
        holder.itemView.isClickable = holder.type == "Standard" && holder.type.isNotEmpty()
        // Stored so the quantity callbacks can pass a price to trackAddToBasket; a missing price
        // becomes 0.0.
        holder.price = article.price?.value ?: 0.0

        // A null label leaves the view's current text as it is.
        if (article.subTotalLabel != null) {
            holder.subtotalView.text = article.subTotalLabel
        }

        // A null secondary label leaves both the text and the visibility of this view as they are.
        if (article.subtotalInSecondaryCurrencyLabel != null) {
            holder.secondarySubtotalView.text = article.subtotalInSecondaryCurrencyLabel.parenthesize()
            holder.secondarySubtotalView.visibility = View.VISIBLE
        }

        val imgView = holder.pictureView
        // The placeholder is shown until the image loads.
        imgView.load(article.pictureUrl) {
            placeholder(app.core.R.drawable.img_placeholder)
        }

        // A View can have only one parent, and ViewGroup.addView throws if it already has one. So
        // the control is detached first, in case an earlier bind left it attached. Its starting
        // value comes from ShoppingCart, or 0 when the cart has no entry for this id.
        if (article.shouldShowAddRemoveView()) {
            if (holder.addRemoveView.parent != null) {
                removeFromParent(holder.addRemoveView)
            }
            holder.addRemoveView.setInitialCartValue(getCartQuantity(article.id))
            holder.cartContainer.addView(holder.addRemoveView)
        } else {
            if (holder.dropDownView.parent != null) {
                removeFromParent(holder.dropDownView)
            }
            // The spinner choices come from the article's selectableQuantity before the current
            // quantity is applied.
            holder.dropDownView.setSpinnerItems(article.selectableQuantity)
            holder.dropDownView.setInitialCartValue(getCartQuantity(article.id))
            holder.cartContainer.addView(holder.dropDownView)
        }
        // A Standard row navigates only when the article has a productLink, which is also the only
        // case in which productPath gets assigned. SavingsPlan and Bonus rows only log the click,
        // and other types do nothing.
        holder.itemView.setOnClickListener {
            when {
                holder.type == "Standard" && holder.type.isNotEmpty() && article.productLink != null -> {
                    Analytics.trackAction("app.cart.click: standard_product_cart", null)
                    onVariantCardClick(holder.productId, holder.productPath, holder.variantId)
                }
                holder.type == "SavingsPlan" -> Analytics.trackAction("app.cart.click: saving_plan_product_cart", null)
                holder.type == "Bonus" -> Analytics.trackAction("app.cart.click: bonus_product_cart", null)
            }
        }
        // For example, a label of 10% produces "-10%" followed by a space and the article_discount
        // string. The label is shown only when selected is exactly true.
        val discountData = article.lineItemDiscounts?.articleBasedDiscount
        if (discountData != null && discountData.selected == true) {
            holder.discountView.visibility = View.VISIBLE
            val minus = "-"
            val discountLabel = String.format(
                "%s%s %s",
                minus,
                discountData.label,
                context.resources.getString(R.string.article_discount))
            holder.discountView.text = discountLabel
        } else {
            // discount for this article is not active, hide view
            holder.discountView.visibility = View.GONE
        }

        holder.discountSelected = discountData?.selected == true

        // Sets which controls each row type shows. SavingsPlan shows the info icon, which triggers
        // removeSavingPlan. Bonus keeps the quantity control but replaces the subtotal with its
        // bonus points and hides the secondary currency. Free hides all actions. Every other type
        // gets the menu and the quantity control.
        when (holder.type) {
            "SavingsPlan" -> {
                holder.menuButton.visibility = View.INVISIBLE
                holder.cartContainer.visibility = View.INVISIBLE
                holder.infoIcon.visibility = View.VISIBLE
            }
            "Bonus" -> {
                holder.menuButton.visibility = View.INVISIBLE
                holder.cartContainer.visibility = View.VISIBLE
                holder.infoIcon.visibility = View.GONE
                holder.subtotalView.text = String.format(
                    context.resources.getString(R.string.cart_bonus_points),
                    article.grossBonusPoints)
                holder.secondarySubtotalView.visibility = View.GONE
            }
            "Free" -> {
                holder.menuButton.visibility = View.INVISIBLE
                holder.cartContainer.visibility = View.INVISIBLE
                holder.infoIcon.visibility = View.GONE
            }
            else -> {
                holder.menuButton.visibility = View.VISIBLE
                holder.cartContainer.visibility = View.VISIBLE
                holder.infoIcon.visibility = View.GONE
            }
        }
        // Listeners are reattached on every bind, and they read holder fields when clicked, so
        // they act on the article bound most recently.
        bindClickListeners(holder)
        // Hides the divider above the first row only.
        holder.divider.visibility = if (position > 0) View.VISIBLE else View.GONE
    }

    /**
     * After this runs, addRemoveView and dropDownView refer to the views of the holder bound most
     * recently.
     */
    private fun prepareParent(holder: ArticleViewHolder,
                              position: Int) {
        addRemoveView = holder.addRemoveView
        dropDownView = holder.dropDownView
        //set visibility to parent as soon its reused
        holder.actionsContainer.visibility = View.VISIBLE
        // While this flag is false, RecyclerView keeps the holder out of its recycled view pool.
        holder.setIsRecyclable(false)
        holder.itemPosition = position
    }

    /**
     * Copies identity fields onto the holder. A null or non-numeric variantId becomes 0, so "42"
     * gives 42 and "x" gives 0. type holds the enum constant's name, which the string comparisons
     * above rely on.
     */
    private fun prepareHolderData(holder: ArticleViewHolder,
                                  article: Article) {
        holder.productId = article.psId
        // productPath is lateinit and assigned only when productLink is non-null. A click on a
        // Standard row reads it only then.
        if (article.productLink != null) holder.productPath = article.productLink
        holder.nameView.text = article.name
        // A null name keeps the previous value; this is the title passed to removeSavingPlan.
        if (article.name != null) holder.name = article.name
        holder.quantityView.text = article.variantName
        holder.articleId = article.id
        holder.variantId = article.variantId?.toLongOrNull() ?: 0
        holder.type = article.type.name
    }

    /**
     * Switches only the background tint of the section. The caller records the matching selected
     * flag on the holder.
     */
    private fun doShipmentLayoutNonSelected(ixnobexLayout: ConstraintLayout, itemView: View) {
        ixnobexLayout.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(itemView.context, R.color.ixnobex_section_background))
    }

    private fun doShipmentLayoutSelected(ixnobexLayout: ConstraintLayout, itemView: View) {
        ixnobexLayout.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.ixnobex_section_background_selected))
    }

    /**
     * Reads the current cart state on each call; an article with no entry counts as quantity 0.
     */
    private fun getCartQuantity(articleId: Long) = shoppingCart.getState().articleQuantities[articleId] ?: 0

    /**
     * The quantity is re-read from ShoppingCart. It is pushed only into the control of the holder
     * bound to this article, of the kind named by viewType.
     */
    fun updateSelectedCartValue(articleId: Long, viewType: CartViewType) {
        // If no holder has been bound for this id, nothing happens.
        val holder = boundHolders[articleId]
        if (viewType == CartViewType.ADD_REMOVE) {
            holder?.addRemoveView?.setSelectedCartValue(getCartQuantity((articleId)))
        } else {
            holder?.dropDownView?.setSelectedCartValue(getCartQuantity((articleId)))
        }
    }

    /**
     * Each holder owns its two quantity controls and registers itself as their listener once, when
     * it is created. All later binds only change the fields that the callbacks read.
     */
    inner class ArticleViewHolder(
        cartView: View,
        val addRemoveView: CartAddRemoveView,
        val dropDownView: CartDropDownView
    ) : RecyclerView.ViewHolder(cartView),
        CartDropDownView.CartDropDownListener, CartAddRemoveView.CartAddRemoveListener {

        /**
         * Stays 0 until the first bind.
         */
        var articleId: Long = 0
        var variantId: Long = 0
        var price: Double = 0.0

        init {
            addRemoveView.setCartAddRemoveViewListener(this@ArticleViewHolder)
            dropDownView.setCartDropDownViewListener(this@ArticleViewHolder)
        }

        lateinit var productId: String

        lateinit var productPath: String
        var itemPosition: Int = -1

        //shipment re-use
        var selected: Boolean = false
        var ixnobexEnabled: Boolean = false
        var discountSelected: Boolean = false
        var name: String = ""
        var type: String = ""

        val cartContainer: FrameLayout = cartView.findViewById(R.id.article_cart_container)
        val nameView: TextView = cartView.findViewById(R.id.article_name)
        val quantityView: TextView = cartView.findViewById(R.id.article_quantity)
        val pictureView: ImageView = cartView.findViewById(R.id.article_picture)
        val subtotalView: TextView = cartView.findViewById(R.id.article_sub_total)
        val secondarySubtotalView: TextView = cartView.findViewById(R.id.article_sub_total_secondary_currency)
        val menuButton: ImageView = cartView.findViewById(R.id.article_menu_symbol)
        val infoIcon: ImageView = cartView.findViewById(R.id.article_information_symbol)
        val discountView: TextView = cartView.findViewById(R.id.article_discount_info)
        val ixnobexSwitch: SwitchMaterial = cartView.findViewById(R.id.ixnobex_switch)
        val ixnobexLayout: ConstraintLayout = cartView.findViewById(R.id.ixnobex_layout)
        val ixnobexPriceView: TextView = cartView.findViewById(R.id.ixnobex_switch_price)
        val ixnobexNameLayout: IxnobexNameLayout = cartView.findViewById(R.id.ixnobex_layout_title)
        val divider: View = cartView.findViewById(R.id.divider)
        val composeView: ComposeView = cartView.findViewById(R.id.compose_view)
        val actionsContainer: LinearLayout = cartView.findViewById(R.id.actionsContainer)

        /**
         * Forwards the dropdown choice to the screen, then reports it to analytics together with
         * the stored price.
         */
        override fun onSelectionChanged(view: CartDropDownView, quantity: Int, zeroBased: Boolean) {
            onDropdownCartSelection(articleId, quantity)
            quantityListener?.trackAddToBasket(zeroBased, articleId, quantity, price)
        }

        override fun onCountDecreased(view: CartAddRemoveView, quantity: Int) {
            // Each add/remove change, like each switch toggle, disables IxnobexFormatter
            // before or after forwarding.
            IxnobexFormatter.enabled = false
            onAddRemoveCartSelection(articleId, quantity)
        }

        /**
         * Unlike a decrease, an increase is also reported to analytics.
         */
        override fun onCountIncreased(view: CartAddRemoveView, quantity: Int, zeroBased: Boolean) {
            IxnobexFormatter.enabled = false
            onAddRemoveCartSelection(articleId, quantity)
            quantityListener?.trackAddToBasket(zeroBased, articleId, quantity, price)
        }

        override fun onCartClicked2() {
            // no implementation needed
        }
    }

    /**
     * Called on every bind, so each call replaces the listeners attached by the previous one.
     */
    private fun bindClickListeners(holder: ArticleViewHolder) {
        holder.menuButton.setOnClickListener {
            // A new popup menu is built for each tap. Returning true from the item listener marks
            // the selection as handled.
            val popup = PopupMenu(context, holder.menuButton)
            popup.inflate(R.menu.article_menu)
            popup.gravity = Gravity.END
            popup.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.remove_item -> {
                        removeItemFromMenu(holder.articleId)
                    }
                    R.id.move_to_wishlist -> {
                        moveToWishListFromMenu(holder.articleId)
                    }
                }
                true
            }
            popup.show()
        }

        holder.infoIcon.setOnClickListener {
            removeSavingPlan(holder.name)
        }

        // holder.selected is updated before the callback, so the holder keeps the switch state
        // even before the list is refreshed.
        holder.ixnobexSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
            holder.selected = isChecked
            onToggleIxnobex(holder.articleId, holder.selected)
            IxnobexFormatter.enabled = false
        }

        // Tapping the section, rather than the switch, reports the product id instead of the
        // article id.
        holder.ixnobexLayout.setOnClickListener {
            onIxnobexToggleSectionClick(holder.productId)
        }
    }

    /**
     * Does nothing when the view is null or its parent is not a ViewGroup.
     */
    private fun removeFromParent(cartAddRemoveView: View?) {
        val parent = cartAddRemoveView?.parent as? ViewGroup ?: return
        parent.removeView(cartAddRemoveView)
    }

    /**
     * Sends a copy of the shared tooltip message with the given text, so the shared template is
     * left unchanged.
     */
    private fun trackEvent(text: String) {
        MessageBus.emit(SnackbarMessage.tooltip.copy(text = text))
    }

}
