/*
 * Renders a shopping cart as one custom view and switches it between three modes (cart, empty and
 * failure) through setCartMode. The host pushes data in with showCart, showDiscounts,
 * showCountries, setArticles and similar calls, and every user action goes back out through
 * CartActionListener. The view never changes cart data itself. onFinishInflate binds all child
 * views and reads contextConfigController, so that controller must be assigned before inflation
 * finishes. setActionListener must run before any click or show call, setupDiscountList before any
 * discount call, and createCartAdapter before setArticles. Two main-looper handlers run timed
 * work: one hides the feedback banner and the other advances the top slider.
 */
package de.belvevel.lib.presentation.cartoverview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import de.belvevel.R
import de.belvevel.lib.presentation.common.emptystate.EmptyStateView
import de.belvevel.lib.presentation.common.footer.FooterView
import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.cart.IxnoBex
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.model.cart.Discount
import de.belvevel.lib.api.model.cart.logisticsfees.LogisticFee
import de.belvevel.lib.api.model.contextapi.ContextConfig
import de.belvevel.lib.api.model.contextapi.CurrencyFormat
import de.belvevel.lib.presentation.pdp.cartcomponent.CartAddRemoveView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartDropDownView
import tracking2.CartAnalytics as AppsFlyerCartAnalytics
import app.url.AppUrlBuilder
import de.belvevel.lib.presentation.cartoverview.IxnobexUtil
import ixnobex.StringFormatter
import discounts.DiscountAdapter
import countries.CountryItem
import countries.CountryListAdapter
import slider.SliderAdapter
import slider.SliderItem
import price.PriceFormatter
import utils.LabelFormatter
import app.dialogs.ViewUtils
import config.ContextConfigController
import helpers.SnapHelperUtils
import decorations.LastItemAwareSpaceDecoration
import decorations.SpaceDecoration
import databinding.CartOverviewBinding
import databinding.FeedbackBannerBinding

/**
 * Acts as the click listener for both checkout buttons and as the footer listener, forwarding both
 * to CartActionListener.
 */
class CartOverviewView(context: Context, attrs: AttributeSet) : BaseCartView(context, attrs), View.OnClickListener, FooterView.FooterListener {

    /**
     * Looked up in onFinishInflate. Its visibility is driven by setFooterHidden and its banner by
     * showAntiParasiticBanner.
     */
    private lateinit var footerView: FooterView

    /**
     * Supplies the currency, the ixnobex name and the banner URL. onFinishInflate already reads
     * it, so it must be set before inflation completes or the lateinit access throws.
     */
    lateinit var contextConfigController: ContextConfigController
    /**
     * Every click handler and showEmpty, showError and setCartMode(Failure) dereference this, so
     * it must be set first.
     */
    private lateinit var actionListener: CartActionListener

    /**
     * Handed to CartOverviewAdapter when createCartAdapter runs, so assigning it after that call
     * does not reach the existing adapter.
     */
    internal var appsFlyerCartAnalytics: AppsFlyerCartAnalytics? = null

    private lateinit var sliderAdapter: SliderAdapter
    /**
     * Created in setupDiscountList. The last-item decoration reads its itemCount lazily.
     */
    private lateinit var discountAdapter: DiscountAdapter
    private lateinit var cartOverviewAdapter: CartOverviewAdapter
    private lateinit var ixnobexUtil: IxnobexUtil
    /**
     * sliderHandler and sliderRun are both assigned in setupSlider. stopSlider and startSlider do
     * nothing until then.
     */
    private lateinit var sliderHandler: Handler
    private lateinit var sliderRun : Runnable
    private lateinit var rvDiscounts: RecyclerView
    private lateinit var applyNowButton : TextView
    /**
     * Shared by both feedback methods, so only one hide is pending at a time.
     */
    private val feedbackHandler = Handler(Looper.getMainLooper())
    /**
     * Kept as a single instance so removeCallbacks can cancel the earlier hide before a new one is
     * posted.
     */
    private val hideFeedbackRunnable = Runnable { binding.viewFeedbackBanner.visibility = GONE }
    /**
     * Nullable because the lookups in onFinishInflate may find nothing. Every use goes through a
     * safe call.
     */
    private var emptyView: EmptyStateView? = null
    private var errorView: View? = null
    /**
     * Built from binding in onFinishInflate. showCart refreshes its visibility and position after
     * the totals change.
     */
    lateinit var floatingCheckoutButtonVisibilityHelper: FloatingCheckoutButtonVisibilityHelper

    /**
     * Callbacks that carry every user action out of this view. The host decides what each one does
     * to the cart.
     */
    interface CartActionListener {

        /**
         * Read by updateEmptyCtaText to pick the empty-state button text.
         */
        enum class CtaTarget { Search, Wishlist }

        /**
         * Queried each time the empty CTA text is refreshed, so a changed answer shows on the next
         * refreshEmptyCta.
         */
        fun getCtaTarget(): CtaTarget
        fun onCartEmptyCtaClicked()
        fun onErrorCtaClicked()
        fun onRetryClicked()

        fun onProductTitleClicked(productTitle: String)
        fun onProductClicked(productId: String, productPath: String)
        fun onProductDetailsClicked(productId: String)

        fun onCountrySelected(shortName: String)

        fun onDiscountRemove(discount: Discount)

        /**
         * The adapter's lambda delivers productTitle first. createCartAdapter reorders the
         * arguments to this articleId-first signature.
         */
        fun onIxnobexToggled( articleId: Int,
            productTitle: String,
            ixnobexSelected: Boolean)
        fun onIxnobexConfigure(ixnoBex: IxnoBex)
        /**
         * The adapter supplies (productTitle, productId, articleId, selected), and
         * createCartAdapter moves productTitle to third place.
         */
        fun onIxnobexSelectedForProduct(
            productId: Int,
            articleId: Int,
            productTitle: String,
            ixnobexSelected: Boolean)

        /**
         * Carries the CartDropDownView that issued the add, so the host can update that control.
         */
        fun onAddProduct(
            productTitle: String,
            view: CartDropDownView,
            productId: String,
            productPath: String,
            quantity: Int,
            articleId: Int,
            variantId: Int,
            price: Double,
            isAbvApplied: Boolean,
            productPosition: Int,
            ixnobexSelected: Boolean,
            isIxnobexAvailable: Boolean
        )
        /**
         * Add from a CartAddRemoveView. It also carries isAdded and uses variantPrice where
         * onAddProduct uses price.
         */
        fun onAddProductToCart(
            productTitle: String,
            view: CartAddRemoveView,
            productId: String,
            productPath: String,
            quantity: Int,
            articleId: Int,
            variantId: Int,
            variantPrice: Double,
            isAbvApplied: Boolean,
            productPosition: Int,
            isAdded: Boolean,
            ixnobexSelected: Boolean,
            isIxnobexAvailable: Boolean
        )
        /**
         * Both view references are nullable, so either control type can report a removal.
         */
        fun onRemoveProduct(
            productTitle: String,
            cartAddRemoveView: CartAddRemoveView?,
            cartDropDownView: CartDropDownView?,
            productId: String,
            productPath: String,
            quantity: Int,
            articleId: Int,
            variantId: Int,
            price: Double,
            isAbvApplied: Boolean,
            productPosition: Int,
            ixnobexSelected: Boolean,
        )

        /**
         * Fired by onClick for either of the two checkout buttons.
         */
        fun onCheckoutClicked()

        fun onFooterPrimaryClicked()
        fun onFooterSecondaryClicked()

        /**
         * Wired only for a payment fee whose name and description are both non-null.
         */
        fun onPaymentInfoClicked(title: String, desc: String)

        /**
         * Receives this view's context and the contextConfig as read at click time.
         */
        fun onLogisticInfoClicked(context: Context, contextConfig: ContextConfig, logisticFee: LogisticFee)

        /**
         * Called by showEmpty and also by showError, after onFailureShown.
         */
        fun onEmptyStateShown()
        fun onFailureShown()
        /**
         * Called from setCartMode(Failure), which showError runs first. The order is therefore
         * onFailureRetry, onFailureShown, onEmptyStateShown.
         */
        fun onFailureRetry()
    }

    /**
     * Bound in onFinishInflate. Any method that touches it earlier throws.
     */
    lateinit var binding: CartOverviewBinding
        private set
    /**
     * Bound on the root of the whole layout, so the banner's child views are found anywhere in
     * this view tree.
     */
    private lateinit var viewFeedbackBannerBinding: FeedbackBannerBinding

    /**
     * Must precede any click or show call, because the listener field is lateinit.
     */
    fun setActionListener(listener: CartActionListener) {
        actionListener = listener
    }

    /**
     * GONE rather than INVISIBLE, so a hidden footer frees its layout space.
     */
    private fun setFooterHidden(hide: Boolean) {
        footerView.visibility = if (hide) GONE else VISIBLE
    }

    /**
     * Called once from onFinishInflate. A tap asks the host to retry through onRetryClicked.
     */
    private fun bindApplyNowButton() {
        applyNowButton = findViewById(R.id.txt_apply_now)

        applyNowButton.setOnClickListener {
            actionListener.onRetryClicked()
        }
    }

    /**
     * The fee is captured when the listener is set. A null fee leaves a row tap doing nothing, and
     * each call replaces the previous listener.
     */
    private fun bindLogisticFeeClick(fee: LogisticFee?) {
        binding.layoutLogisticFee.root.setOnClickListener {
            fee?.let {
                actionListener.onLogisticInfoClicked(context, contextConfigController.contextConfig, it)
            }
        }
    }

    /**
     * Must run after contextConfigController is set and before showDiscounts or showDiscountList,
     * which use rvDiscounts and discountAdapter. Each call adds another decoration to the same
     * list.
     */
    fun setupDiscountList() {

        rvDiscounts = findViewById<View>(R.id.rv_discounts) as RecyclerView

        // The lambda reads discountAdapter only during layout, after the adapter is assigned
        // below. With 3 discounts, index 2 is treated as the last item.
        val spaceDecoration = LastItemAwareSpaceDecoration(context.resources.getDimension(R.dimen.recycler_view_item_space).toInt(), { index -> index == discountAdapter.itemCount - 1 })

        SnapHelperUtils.attachTo(rvDiscounts)
        rvDiscounts.addItemDecoration(spaceDecoration)

        // Each item's remove action is routed through removeDiscount.
        discountAdapter = DiscountAdapter( { discount -> removeDiscount(discount) }, contextConfigController.contextConfig )

        rvDiscounts.layoutManager = LinearLayoutManager(context)
        rvDiscounts.adapter = discountAdapter

    }

    /**
     * Hides the whole discount list right away, before the host answers. showDiscountList makes it
     * visible again.
     */
    private fun removeDiscount(discount: Discount) {
        actionListener.onDiscountRemove(discount)
        rvDiscounts.visibility = GONE
    }

    /**
     * Decides the ixnobex cards from the enabled flag and showTemplate. For example, a template
     * containing both "SAVINGS_NOT_COMBINABLE" and "DEFICIT_FOR_FREE_SHIPPING" shows the
     * not-combinable note, the general card and the free-shipping fees.
     */
    private fun bindIxnobex(isIxnoBexEnabled: Boolean, ixnoBex: IxnoBex?) {

        // Hide all ixnobex views before showing the ones the cart needs
        binding.layoutIxnobexTopCard.layoutIxnobexTopContent.layoutIxnobexGeneralViewInfo.visibility = GONE
        binding.layoutIxnobexTopCard.root.visibility = GONE
        binding.layoutIxnobexTopCard.layoutIxnobexTopContent.viewTopIxnobexDeliveryFees.root.visibility = GONE
        binding.layoutIxnobexTopCard.layoutIxnobexTopContent.txtTopDeficitIxnobexInfo.visibility = GONE

        binding.layoutIxnobexBottomInfo.root.visibility = GONE
        binding.layoutIxnobexBottomInfo.txtBottomIxnobexFrequency.visibility = GONE
        binding.layoutIxnobexBottomInfo.viewBottomIxnobexDeliveryFees.root.visibility = GONE
        binding.layoutIxnobexBottomInfo.txtBottomDeficitIxnobexInfo.visibility = GONE
        binding.layoutIxnobexBottomInfo.txtBottomIxnobexDelivery.visibility = GONE
        binding.layoutIxnobexBottomInfo.txtBottomIxnobexDiscountsNotCombinable.root.visibility = GONE


        // When ixnobex is off, every ixnobex view stays hidden from the reset above.
        if (!isIxnoBexEnabled) {
            return
        }

        // This is true only for an explicit valid == false, so a null ixnoBex does not count
        // as invalid. It falls through to the let below and shows nothing.
        if (ixnoBex?.valid == false) {
            binding.layoutIxnobexTopCard.root.visibility = VISIBLE
            val ixnobexInvalidPaymentMethod = context.getString(R.string.ixnobex_cart_top_summary_invalid_payment_method)
            binding.layoutIxnobexTopCard.layoutIxnobexTopContent.txtTopIxnobexSummary.text = StringFormatter.format(ixnobexInvalidPaymentMethod , contextConfigController.contextConfig.ixnobex?.name)
            return
        }

        ixnoBex?.let {

            // Set whenever ixnoBex is present, even in branches that leave the bottom card hidden.
            binding.layoutIxnobexBottomInfo.txtBottomIxnobexTotal.text = PriceFormatter.format(contextConfigController.contextConfig.currency, it.total.toString())

            // Evaluated independently of the following when, so this note can combine with any
            // branch below.
            when {
                it.showTemplate?.contains("SAVINGS_NOT_COMBINABLE") == true -> showDiscountsNotCombinable()
            }

            when {
                it.showTemplate?.contains("DEFICIT_FOR_ABO") == true -> bindDeficitIxnobex(contextConfigController.contextConfig.currency, it)
                it.showTemplate?.contains("DEFICIT_FOR_FREE_SHIPPING") == true -> {
                    bindGeneralIxnobex(it)
                    bindFreeShippingDeficit(it)
                }
                it.showTemplate?.contains("GENERAL_ABO") == true -> {
                    bindGeneralIxnobex(it)
                }
            }
        }
    }

    /**
     * Wishlist selects the wishlist text, and any other target selects the explore-products text.
     */
    private fun updateEmptyCtaText() {
        emptyView?.setCtaText(resources.getString(if (
            actionListener.getCtaTarget() == CartActionListener.CtaTarget.Wishlist
        ) R.string.empty_cart_to_wishlist else R.string.native_cart_explore_products
        ))
    }

    /**
     * The listener sits on the fee name text only, whereas the logistic fee listens on its whole
     * row.
     */
    private fun bindPaymentInfoClick(title: String, desc: String) {
        binding.layoutPaymentFee.txtFeeName.setOnClickListener {
            actionListener.onPaymentInfoClicked(title, desc)
        }
    }

    /**
     * Shows the minimum order value and the missing amount in the top card plus a bottom notice.
     * Unlike bindGeneralIxnobex, it makes no tracking calls.
     */
    private fun bindDeficitIxnobex(currency: CurrencyFormat,  ixnoBex: IxnoBex) {

        binding.layoutIxnobexTopCard.root.visibility = VISIBLE
        binding.layoutIxnobexTopCard.layoutIxnobexTopContent.txtTopDeficitIxnobexInfo.visibility = VISIBLE

        binding.layoutIxnobexTopCard.layoutIxnobexTopContent.txtTopIxnobexSummary.text = ixnobexUtil.formatMessage(R.string.ixnobex_cart_top_resume_minimum, currency, ixnoBex.minOrderValue, contextConfigController.contextConfig.ixnobex?.name)
        binding.layoutIxnobexTopCard.layoutIxnobexTopContent.txtTopDeficitIxnobexInfo.text = ixnobexUtil.formatMessage(R.string.ixnobex_cart_top_resume_missing_amount, currency, ixnoBex.deficitForIxnobex, contextConfigController.contextConfig.ixnobex?.name)

        binding.layoutIxnobexBottomInfo.root.visibility = VISIBLE
        binding.layoutIxnobexBottomInfo.txtBottomDeficitIxnobexInfo.visibility = VISIBLE
        binding.layoutIxnobexBottomInfo.txtBottomDeficitIxnobexInfo.text = StringFormatter.format(context.getString(R.string.ixnobex_cart_bottom_resume_minimum_order_value), contextConfigController.contextConfig.ixnobex?.name)
        binding.layoutIxnobexBottomInfo.txtBottomIxnobexFrequency.setOnClickListener {
            onIxnobexClicked(ixnoBex)
        }
    }

    /**
     * Forwards straight to onIxnobexConfigure with no tracking call.
     */
    private fun onIxnobexClicked(ixnoBex: IxnoBex) {
        actionListener.onIxnobexConfigure(ixnoBex)
    }

    /**
     * The text view is found by id inside the included layout, searching down from this view.
     */
    private fun showDiscountsNotCombinable() {
        binding.layoutIxnobexBottomInfo.txtBottomIxnobexDiscountsNotCombinable.root.visibility = VISIBLE

        findViewById<View>(R.id.txt_bottom_ixnobex_discounts_not_combinable)
            .findViewById<TextView>(R.id.txt_discounts_cant_be_combined)
            .text = StringFormatter.format(context.getString(R.string.ixnobex_cart_bottom_savings_plan), contextConfigController.contextConfig.ixnobex?.name)
    }

    /**
     * Writes the same text into the top and bottom fee views. Both contain a child with the id
     * txt_ixnobex_delivery_fees, so each lookup starts from its own container. Only the top
     * container is made visible here.
     */
    private fun bindFreeShippingDeficit(ixnoBex: IxnoBex) {
        binding.layoutIxnobexTopCard.layoutIxnobexTopContent.viewTopIxnobexDeliveryFees.root.visibility = VISIBLE

        val freeShippingText = ixnobexUtil.formatDeliveryFees(contextConfigController.contextConfig.currency, ixnoBex.shippingFees, ixnoBex.deficitForFreeShipping)

        findViewById<View>(R.id.view_top_ixnobex_delivery_fees)
            .findViewById<TextView>(R.id.txt_ixnobex_delivery_fees)
            .text = freeShippingText

        findViewById<View>(R.id.view_bottom_ixnobex_delivery_fees)
            .findViewById<TextView>(R.id.txt_ixnobex_delivery_fees)
            .text = freeShippingText
    }

    /**
     * Fills the general top summary and bottom frequency. Both the configure and the frequency
     * clicks are tracked and then open configuration.
     */
    private fun bindGeneralIxnobex( ixnoBex: IxnoBex) {

        binding.layoutIxnobexTopCard.root.visibility = VISIBLE
        binding.layoutIxnobexTopCard.layoutIxnobexTopContent.layoutIxnobexGeneralViewInfo.visibility = VISIBLE
        // With totalProducts 3 this yields "3 " followed by the products string.
        binding.layoutIxnobexTopCard.layoutIxnobexTopContent.txtTopIxnobexProducts.text = "${ixnoBex.totalProducts} ${resources.getString(R.string.ixnobex_cart_top_summary_products)}"
        binding.layoutIxnobexTopCard.layoutIxnobexTopContent.txtTopIxnobexFrequency.text = resources.getString(R.string.ixnobex_cart_frequency, ixnoBex.interval.toString())
        // The summary is parsed as HTML in legacy mode, so markup from formatDiscountSummary
        // renders as styled text.
        binding.layoutIxnobexTopCard.layoutIxnobexTopContent.txtTopIxnobexSummary.text = HtmlCompat.fromHtml(ixnobexUtil.formatDiscountSummary( contextConfigController.contextConfig.currency, ixnoBex.interval, ixnoBex.totalDiscount),
            HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.layoutIxnobexTopCard.layoutIxnobexTopContent.txtTopIxnobexConfigure.text = StringFormatter.format(context.getString(R.string.ixnobex_cart_top_summary_configure), contextConfigController.contextConfig.ixnobex?.name)
        binding.layoutIxnobexTopCard.layoutIxnobexTopContent.txtTopIxnobexConfigure.setOnClickListener {
            IxnobexTracking.trackConfigureClick()
            actionListener.onIxnobexConfigure(ixnoBex)
        }

        binding.layoutIxnobexBottomInfo.root.visibility = VISIBLE
        binding.layoutIxnobexBottomInfo.txtBottomIxnobexFrequency.visibility = VISIBLE
        binding.layoutIxnobexBottomInfo.txtBottomIxnobexDelivery.visibility = VISIBLE
        binding.layoutIxnobexBottomInfo.txtBottomIxnobexFrequency.text = context.getString(R.string.ixnobex_cart_frequency, ixnoBex.interval.toString())
        binding.layoutIxnobexBottomInfo.txtBottomIxnobexFrequency.setOnClickListener {
            IxnobexTracking.trackFrequencyClick()
            actionListener.onIxnobexConfigure(ixnoBex)
        }
    }

    /**
     * Must run before setArticles. The lambdas read actionListener only when invoked, so the
     * listener may be set later, but before the first row interaction.
     */
    fun createCartAdapter(isIxnoBexEnabled: Boolean) {

        cartOverviewAdapter = CartOverviewAdapter(
            context,
            contextConfigController.contextConfig,
            isIxnoBexEnabled,
            { productId-> actionListener.onProductDetailsClicked(productId) },
            appsFlyerCartAnalytics,
            { productId, productPath -> actionListener.onProductClicked(productId, productPath) },
            { productTitle, articleId, ixnobexSelected -> actionListener.onIxnobexToggled(articleId, productTitle, ixnobexSelected) },
            { productTitle, productId, articleId, ixnobexSelected -> actionListener.onIxnobexSelectedForProduct(productId, articleId, productTitle, ixnobexSelected) },
            { productTitle -> actionListener.onProductTitleClicked(productTitle)},
            { productTitle, view, productId, productPath, quantity, articleId, variantId, price, isAbvApplied, productPosition, ixnobexSelected, isIxnobexAvailable -> actionListener.onAddProduct(productTitle, view, productId, productPath, quantity, articleId, variantId, price, isAbvApplied, productPosition, ixnobexSelected, isIxnobexAvailable ) },
            { productTitle, view, productId, productPath, quantity, articleId, variantId, variantPrice, isAbvApplied, productPosition, isAdded, ixnobexSelected, isIxnobexAvailable  -> actionListener.onAddProductToCart(productTitle, view, productId, productPath, quantity, articleId, variantId, variantPrice, isAbvApplied, productPosition, isAdded, ixnobexSelected, isIxnobexAvailable) },
            { productTitle, view, cartDropDownView, productId, productPath, quantity, articleId, variantId, price, isAbvApplied, productPosition, ixnobexSelected -> actionListener.onRemoveProduct(productTitle, view, cartDropDownView, productId, productPath, quantity, articleId, variantId, price, isAbvApplied, productPosition, ixnobexSelected) }
        )
    }

    /**
     * Keeps only discounts with a couponCode. For example, [A with code, B without] becomes [A]. A
     * null discounts list clears the adapter, and the list's visibility is left unchanged.
     */
    fun showDiscounts(cartModel: CartModel) {
        val couponCodes = cartModel.discounts?.filter { it.couponCode != null }?.let {
            ArrayList(
                it
            )
        }
        if (couponCodes != null) {
            discountAdapter.setItems(couponCodes)
        } else {
            discountAdapter.setItems(ArrayList())
        }
    }

    fun hideNotices() {
        binding.layoutNotice.secondaryNotice.visibility = GONE
        binding.layoutNotice.noticeContainer.visibility = GONE
    }

    /**
     * Also hides the footer, while showRecommendations shows both again.
     */
    fun hideRecommendations() {
        binding.viewRecommendationsContainer.visibility = GONE
        setFooterHidden(true)
    }

    /**
     * Matches "dog" and "cat" exactly and case-sensitively. Any other value leaves the current
     * image, which lives inside errorView.
     */
    fun setEmptyImageForPet(petType: String) {
        //set empty cart icon according to pet type
        val petDrawable = when (petType){
            "dog" -> R.drawable.cart_empty_dog
            "cat" -> R.drawable.cart_empty_cat
            else -> null
        }

        petDrawable?.let {
           errorView?.findViewById<ImageView>(R.id.iv_errorCart)?.setImageResource(it)
        }
    }

    fun showRecommendations() {
        binding.viewRecommendationsContainer.tag = "home_reccos"
        binding.viewRecommendationsContainer.visibility = VISIBLE
        setFooterHidden(false)
    }

    /**
     * Passes this view as the footer listener, so banner buttons reach the two footer overrides
     * below.
     */
    fun showAntiParasiticBanner() {
        footerView.setBanner(AppUrlBuilder.buildUrl(
            contextConfigController.contextConfig.antiParasiticBanner?.bannerImageUrl
        ), this)
    }

    /**
     * The failure layout is shown first, then the host is told in the order described at
     * onFailureRetry.
     */
    fun showError() {
        setCartMode(CartMode.Failure)
        actionListener.onFailureShown()
        actionListener.onEmptyStateShown()
    }

    /**
     * Switches to cart mode and fills the totals, fee rows and ixnobex cards from the model. Null
     * summary fields leave their texts untouched.
     */
    fun showCart(cartModel: CartModel, isIxnoBexEnabled: Boolean) {
        setCartMode(CartMode.Cart)
        cartModel.summary?.subTotal?.let {
            binding.layoutSubtotal.txtSubtotal.text = PriceFormatter.format(contextConfigController.contextConfig.currency, it.toDouble().toString())
        }
        // This text is only ever made visible here and is not hidden again when a later cart has
        // no label.
        cartModel.summary?.subTotalInSecondaryCurrencyLabel?.let {
            binding.layoutSubtotal.txtSubtotalSecondaryCurrency.text = LabelFormatter.format(it)
            binding.layoutSubtotal.txtSubtotalSecondaryCurrency.visibility = VISIBLE
        }

        // The fixed and floating checkout layouts always get the same total and hint state.
        cartModel.summary?.grandTotal?.let {
            binding.fixCheckoutButtonLayout.txtGrandTotal.text = PriceFormatter.format(contextConfigController.contextConfig.currency, it.toDouble().toString())
            binding.checkoutButtonLayout.txtGrandTotal.text = PriceFormatter.format(contextConfigController.contextConfig.currency, it.toDouble().toString())
        }
        cartModel.summary?.grandTotalInSecondaryCurrencyLabel?.let {
            binding.fixCheckoutButtonLayout.txtGrandTotalSecondaryCurrency.text = LabelFormatter.format(it)
            binding.fixCheckoutButtonLayout.txtGrandTotalSecondaryCurrency.visibility = VISIBLE
            binding.checkoutButtonLayout.txtGrandTotalSecondaryCurrency.text = LabelFormatter.format(it)
            binding.checkoutButtonLayout.txtGrandTotalSecondaryCurrency.visibility = VISIBLE
            binding.fixCheckoutButtonLayout.txtSecondaryCurrencyHint.visibility = VISIBLE
            binding.checkoutButtonLayout.txtSecondaryCurrencyHint.visibility = VISIBLE
            binding.fixCheckoutButtonLayout.txtDefaultHint.visibility = GONE
            binding.checkoutButtonLayout.txtDefaultHint.visibility = GONE
        }
        if (cartModel.summary?.grandTotalInSecondaryCurrencyLabel == null) {
            binding.fixCheckoutButtonLayout.txtGrandTotalSecondaryCurrency.visibility = GONE
            binding.checkoutButtonLayout.txtGrandTotalSecondaryCurrency.visibility = GONE
            binding.fixCheckoutButtonLayout.txtSecondaryCurrencyHint.visibility = GONE
            binding.checkoutButtonLayout.txtSecondaryCurrencyHint.visibility = GONE
            binding.fixCheckoutButtonLayout.txtDefaultHint.visibility = VISIBLE
            binding.checkoutButtonLayout.txtDefaultHint.visibility = VISIBLE
        }

        // Each row is shown for a matching fee and hidden only when no fee of that type exists, so
        // other fees in the loop never undo it. For [Payment, Shipping], the Payment pass hides
        // the logistic row and shows payment, then the Shipping pass shows the shipping price.
        if (cartModel.fees?.isEmpty() == false) {
            cartModel.fees?.forEach { fee ->
                if (fee.type == "Shipping") {
                    binding.layoutShipping.txtShippingTitle.text = resources.getString(R.string.native_cart_shipping_title) + ":"
                    binding.layoutShipping.txtShippingFree.visibility = GONE
                    binding.layoutShipping.txtShippingPrice.visibility = VISIBLE
                    binding.layoutShipping.txtShippingPrice.text = PriceFormatter.format(contextConfigController.contextConfig.currency, fee.absolutePrice?.toString())
                } else if (cartModel.fees?.none { it.type == "Shipping" } == true) {
                    binding.layoutShipping.txtShippingTitle.text = resources.getString(R.string.native_cart_shipping_title) + ":"
                    binding.layoutShipping.txtShippingFree.visibility = VISIBLE
                    binding.layoutShipping.txtShippingPrice.visibility = GONE
                }

                if (fee.type == "Logistics") {
                    binding.layoutLogisticFee.root.visibility = VISIBLE
                    binding.layoutLogisticFee.txtFeeName.text = fee.name
                    binding.layoutLogisticFee.txtFeePrice.text = (PriceFormatter.format(contextConfigController.contextConfig.currency, fee.absolutePrice.toString()))

                    // The click target is the model's logisticFee object, not the fee entry from
                    // this list.
                    cartModel.logisticFee?.let { bindLogisticFeeClick(it) }

                } else if (cartModel.fees?.none { it.type == "Logistics" } == true) {
                    binding.layoutLogisticFee.root.visibility = GONE
                }

                if (fee.type == "Payment") {
                    binding.layoutPaymentFee.root.visibility = VISIBLE
                    binding.layoutPaymentFee.txtFeeName.text = fee.name
                    binding.layoutPaymentFee.txtFeePrice.text = (PriceFormatter.format(contextConfigController.contextConfig.currency, fee.absolutePrice.toString()))

                    // Both are required because the info callback takes a title and a description.
                    if (fee.name != null && fee.description != null) {
                        bindPaymentInfoClick(fee.name!!, fee.description!!)
                    }
                } else if (cartModel.fees?.none { it.type == "Payment" } == true) {
                    binding.layoutPaymentFee.root.visibility = GONE
                }
            }
        } else {
            // A null or empty fee list means free shipping and no logistic or payment row.
            binding.layoutShipping.txtShippingTitle.text = resources.getString(R.string.native_cart_shipping_title) + ":"
            binding.layoutShipping.txtShippingFree.visibility = VISIBLE
            binding.layoutShipping.txtShippingPrice.visibility = GONE
            binding.layoutLogisticFee.root.visibility = GONE
            binding.layoutPaymentFee.root.visibility = GONE
        }

        floatingCheckoutButtonVisibilityHelper.updateVisibility()
        floatingCheckoutButtonVisibilityHelper.updatePosition()
        // Ixnobex is bound last. It resets its own views each time, so its order relative to
        // the fee rows does not matter.
        bindIxnobex(isIxnoBexEnabled, cartModel.ixnoBex)
    }

    override fun onFooterPrimaryClicked() { actionListener.onFooterPrimaryClicked() }
    override fun onFooterSecondaryClicked() { actionListener.onFooterSecondaryClicked() }

    /**
     * The list must be a java.util.ArrayList at runtime. Any other List implementation makes this
     * cast throw.
     */
    fun showDiscountList(discounts: List<Discount>){
        rvDiscounts.visibility = VISIBLE
        discountAdapter.setItems(discounts as ArrayList<Discount>)
    }

    /**
     * The CTA text is refreshed each time, so a changed getCtaTarget answer shows.
     */
    fun showEmpty() {
        setCartMode(CartMode.Empty)
        updateEmptyCtaText()
        actionListener.onEmptyStateShown()
    }

    fun showInfoText(text: String) {
        binding.layoutNotice.noticeContainer.visibility = VISIBLE
        // For example, "Note<br/>[abc]'s" becomes "Note abc's" after the first two replacements
        // and "Note abcs" after the apostrophe is removed.
        binding.layoutNotice.txtNotice.text = text.replace("<br/>[", " ").replace("]", "").replace("'", "")
    }

    /**
     * A non-null selected country swaps the plain label for a tappable selector. Each tap builds a
     * fresh popup that lists countryList through a shared adapter.
     */
    fun showCountries(cartModel: CartModel, countryList: List<CountryItem>) {

        cartModel.selectedDeliveryCountryName?.let {
            binding.layoutShipping.txtDeliveryCountry.visibility = GONE
            binding.layoutShipping.txtDeliveryCountrySelector.visibility = VISIBLE
            binding.layoutShipping.txtDeliveryCountrySelector.text = it
        }

        val countryListAdapter = CountryListAdapter(context, countryList)

        binding.layoutShipping.txtDeliveryCountrySelector.setOnClickListener {v: View? ->
            val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent, so the popup's size comes from the PopupWindow arguments
            // below.
            val view: View =  inflater.inflate(R.layout.shippable_country_list, null)

            // Converts 250dp to pixels. At density 2.0 that is 500px.
            val  width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,250f, resources.displayMetrics)

            // The popup is focusable and wraps its content height.
            val popUpWindow = PopupWindow(view, width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, true)

            val countryListView = view.findViewById<ListView>(R.id.lv_countryList)
            countryListView.adapter = countryListAdapter

            countryListView.onItemClickListener = AdapterView.OnItemClickListener{parent: AdapterView<*>?, v1: View?, position: Int, id: Long ->

                val country = countryList[position]
                Toast.makeText(context, country.name, Toast.LENGTH_SHORT).show()

                actionListener.onCountrySelected(country.shortName)

                popUpWindow.dismiss()
            }

            popUpWindow.showAsDropDown(binding.layoutShipping.txtDeliveryCountrySelector)

        }
    }

    /**
     * The reverse of showCountries: the plain label is shown and the selector hidden, again only
     * when a name exists.
     */
    fun showSelectedCountryLabel(cartModel: CartModel) {
        cartModel.selectedDeliveryCountryName?.let {
            binding.layoutShipping.txtDeliveryCountrySelector.visibility = GONE
            binding.layoutShipping.txtDeliveryCountry.visibility = VISIBLE
            binding.layoutShipping.txtDeliveryCountry.text = it
        }
    }

    /**
     * The autoplay loop works as follows. Each page selection reposts sliderRun after 3000 ms, and
     * sliderRun moves to the next page, which selects a page again. Calling startSlider and
     * stopSlider has no effect before this runs.
     */
    fun setupSlider(items: ArrayList<SliderItem>) {
        val viewPager2 = findViewById<ViewPager2>(R.id.view_pager_top_slider)

        sliderAdapter = SliderAdapter(viewPager2, items)

        viewPager2.visibility = VISIBLE

        // Mirrors the pager around its vertical axis.
        viewPager2.rotationY = 180f

        viewPager2.adapter = sliderAdapter

        sliderHandler = Handler(Looper.getMainLooper())

        sliderRun = Runnable {
            viewPager2.currentItem = viewPager2.currentItem + 1
        }

        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Removing before posting keeps a single pending advance, so manual swipes restart
                // the 3-second wait.
                sliderHandler.removeCallbacks(sliderRun)
                sliderHandler.postDelayed(sliderRun, 3000L)
            }
        })
    }

    /**
     * Both checkout buttons map to the same callback. A null view gives a null id, which matches
     * neither button.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        when {
            id == binding.fixCheckoutButtonLayout.btnCheckout.id -> actionListener.onCheckoutClicked()
            id == binding.checkoutButtonLayout.btnCheckout.id -> actionListener.onCheckoutClicked()
        }
    }

    /**
     * Binding comes first because the helper, the lookups and all later methods rely on it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = CartOverviewBinding.bind(this)
        viewFeedbackBannerBinding = FeedbackBannerBinding.bind(binding.root)

        // Needs the binding created just above.
        floatingCheckoutButtonVisibilityHelper = FloatingCheckoutButtonVisibilityHelper(binding)

        footerView = findViewById(R.id.footer_view)
        emptyView = findViewById(R.id.cart_emptyView)
        emptyView?.setOnCtaClickedListener {
            actionListener.onCartEmptyCtaClicked()
        }
        errorView = findViewById(R.id.cart_ErrorView)
        errorView?.findViewById<Button>(R.id.button_ctaErrorCart)?.let { button ->
            button.setOnClickListener { actionListener.onErrorCtaClicked() }
        }

        // The ixnobex name is captured here once. Later changes to contextConfig do not reach
        // ixnobexUtil.
        ixnobexUtil = IxnobexUtil(context, contextConfigController.contextConfig.ixnobex?.name)

        // Added once here, so repeated setArticles calls do not stack spacing.
        binding.rvArticles.addItemDecoration(SpaceDecoration(resources.getDimension(R.dimen.recycler_view_item_space).toInt()))
        binding.fixCheckoutButtonLayout.btnCheckout.setOnClickListener(this)
        binding.checkoutButtonLayout.btnCheckout.setOnClickListener(this)

        bindApplyNowButton()
    }

    /**
     * An error uses ic_error on the price_text_color background, and otherwise ic_info on the info
     * color. Each call restarts the 5.5-second hide timer.
     */
    fun setFeedbackMessage(messageId: Int, isError: Boolean) {
        binding.viewFeedbackBanner.visibility = VISIBLE
        viewFeedbackBannerBinding.txtFeedback.text = context.resources.getString(messageId)

        val drawableResId = if (isError) R.drawable.ic_error else R.drawable.ic_info
        viewFeedbackBannerBinding.txtFeedback.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0)

        val backgroundColorResId = if (isError) R.color.price_text_color else R.color.ui_feedback_info
        viewFeedbackBannerBinding.layoutFeedback.setBackgroundColor(ContextCompat.getColor(context, backgroundColorResId))

        feedbackHandler.removeCallbacks(hideFeedbackRunnable)
        feedbackHandler.postDelayed(hideFeedbackRunnable, 5500)
    }

    /**
     * The quantity fills the resource's format placeholder. This shares the hide timer with
     * setFeedbackMessage, so the last banner shown decides when it hides.
     */
    fun showQuantityFeedback(quantity: Int) {
        binding.viewFeedbackBanner.visibility = VISIBLE
        viewFeedbackBannerBinding.txtFeedback.text = String.format(context.resources.getString(R.string.pdp_cart_ui_feedback_info), quantity)
        viewFeedbackBannerBinding.txtFeedback.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0)
        viewFeedbackBannerBinding.layoutFeedback.setBackgroundColor(ContextCompat.getColor(context, R.color.ui_feedback_info))

        feedbackHandler.removeCallbacks(hideFeedbackRunnable)
        feedbackHandler.postDelayed(hideFeedbackRunnable, 5500)
    }

    fun setVisibilityOfFloatingButton(show: Boolean) {
        floatingCheckoutButtonVisibilityHelper.setVisible(show)
    }

    /**
     * Requires createCartAdapter to have run, or the lateinit adapter throws. Each call installs a
     * new LinearLayoutManager.
     */
    fun setArticles(articles: List<Article>) {
        binding.rvArticles.layoutManager = LinearLayoutManager(context)
        binding.rvArticles.adapter = cartOverviewAdapter
        cartOverviewAdapter.setArticles(articles)
    }

    /**
     * Keeps the fixed and floating checkout buttons in the same enabled state.
     */
    fun setCheckoutButtonsEnabled(shouldBeEnabled: Boolean) {
        binding.checkoutButtonLayout.btnCheckout.isEnabled = shouldBeEnabled
        binding.fixCheckoutButtonLayout.btnCheckout.isEnabled = shouldBeEnabled
    }

    /**
     * Only sliderHandler is checked. sliderRun is assigned in the same setupSlider call, so both
     * exist together.
     */
    fun stopSlider() {
        if (::sliderHandler.isInitialized) {
            sliderHandler.removeCallbacks(sliderRun)
        }
    }

    /**
     * Nothing is removed first, so two starts in a row leave two pending advances. Pair it with
     * stopSlider.
     */
    fun startSlider() {
        if (::sliderHandler.isInitialized) {
            sliderHandler.postDelayed(sliderRun, 3000)
        }
    }

    /**
     * Updates the CTA text only while the empty view is on screen.
     */
    fun refreshEmptyCta() {
        if (emptyView?.let { ViewUtils.isVisibleOnScreen(it) } == true) {
            updateEmptyCtaText()
        }
    }

    /**
     * Cart shows the banner, filled cart and fixed checkout. Empty shows the empty view. Failure
     * shows only the error view, hides the recommendations and footer, and calls onFailureRetry.
     * Recommendations and footer stay visible in both Cart and Empty.
     */
    private fun setCartMode(mode: CartMode) {
        binding.slideBanner.root.visibility = if (mode == CartMode.Cart) VISIBLE else GONE
        binding.cartFilledView.visibility = if (mode == CartMode.Cart) VISIBLE else GONE
        binding.fixCheckoutButtonLayout.root.visibility = if (mode == CartMode.Cart) VISIBLE else GONE

        if (mode == CartMode.Failure) {
            actionListener.onFailureRetry()
        }
        binding.viewRecommendationsContainer.visibility = if (mode != CartMode.Failure) VISIBLE else GONE
        setFooterHidden(mode == CartMode.Failure)

        emptyView?.visibility = if (mode == CartMode.Empty) VISIBLE else GONE

        errorView?.visibility = if (mode == CartMode.Failure) VISIBLE else GONE
    }

    /**
     * Drives setCartMode's visibility table.
     */
    enum class CartMode {
        Cart, Empty, Failure
    }

    companion object
}
