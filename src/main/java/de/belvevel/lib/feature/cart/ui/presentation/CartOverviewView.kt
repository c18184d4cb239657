/*
 * A custom cart screen view that turns cart data from a CartViewModel into widget state and sends
 * user actions back to it. After XML inflation, onFinishInflate binds the layout, finds the
 * optional empty-state and pet views, and wires the click listeners. The host must then assign the
 * lateinit collaborators and call setupDiscountsRecycler and initCartOverviewAdapter before the
 * render methods that use them. The render calls (renderState, bindFees, renderShipments,
 * setIxnobexSummary and the others) each overwrite their own part of the screen. Clicks reach the
 * view model either through dispatch with a CartEvent or through its named handlers. Both banner
 * methods share one main-thread handler and one hide runnable, so only the newest banner's timer
 * runs.
 */
package de.belvevel.lib.feature.cart.ui.presentation

import de.belvevel.R
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.IxnobexUtil as IxnobexFormatter
import app.binding.CartOverviewBinding
import app.binding.FeedbackBannerBinding
import app.cart.articles.IxnobexAdapter
import app.cart.articles.CartOverviewController
import app.cart.articles.CartTracking
import app.cart.shipping.ShippingCountryAdapter
import app.cart2.IxnoBexInfo
import app.cart2.CartEvent
import app.cart2.CartMode
import app.cart2.CartViewState
import app.cart2.CartViewType
import app.cart2.ShippingInfo
import app.cart2.ShipmentModel
import app.cart3.CartViewModel
import androidx.core.content.ContextCompat
import app.contextapi.ConfigStore
import app.coupon.CouponMessageAdapter
import app.coupon.DiscountAdapter
import app.core.PetTypePreferences
import app.core.UrlParser
import app.dialogs.BottomSpacingItemDecoration
import app.dialogs.DisplayUtils
import app.dialogs.RecyclerViewDecorationUtils
import app.dialogs.TopSpacingItemDecoration
import app.dialogs.ViewUtils
import app.dialogs.wrapInParentheses
import app.format.replaceAboName
import app.cart.ShoppingCart
import app.util2.AdvertisingIdProvider
import de.belvevel.lib.presentation.common.emptystate.EmptyStateView
import de.belvevel.lib.presentation.common.footer.FooterView
import de.belvevel.lib.api.model.cart.IxnoBex
import de.belvevel.lib.api.model.cart.CartMessage
import de.belvevel.lib.api.model.cart.Discount
import de.belvevel.lib.api.model.cart.Fee
import de.belvevel.lib.api.model.cart.logisticsfees.LogisticFee
import tracking2.CartAnalytics

/**
 * Serves as the click listener for both checkout buttons and as the footer's listener, so footer
 * banner and shipping-link taps also end in view-model calls.
 */
class CartOverviewView(context: Context, attrs: AttributeSet) : CartOverviewViewBase(context, attrs), View.OnClickListener, FooterView.FooterListener {

    private lateinit var footerView: FooterView
    /**
     * footerView is assigned in onFinishInflate, so calling this earlier throws; hiding uses GONE,
     * so the footer also gives up its layout space.
     */
    private fun setFooterHidden(hide: Boolean) = footerView.setVisibility(if (!hide) View.VISIBLE else View.GONE)

    /**
     * Read by setupDiscountsRecycler, initCartOverviewAdapter, showAntiParasiticBanner and the abo
     * text setters, so it must be assigned before any of them runs.
     */
    lateinit var contextConfigData: ConfigStore

    lateinit var cartOverviewTracking: CartTracking

    /**
     * Only showFailureState reads it, to look up the saved pet type.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Passed into DiscountAdapter when setupDiscountsRecycler runs.
     */
    lateinit var systemUtil: AdvertisingIdProvider

    lateinit var shoppingCart: ShoppingCart

    /**
     * Formats the deficit text here and is also handed to the shipment adapter.
     */
    lateinit var ixnobexUtil: IxnobexFormatter

    /**
     * Passed to the shipment adapter as it is at the moment initCartOverviewAdapter runs;
     * assigning it later does not reach that adapter.
     */
    internal var appsFlyerCartAnalytics: CartAnalytics? = null

    private lateinit var discountAdapter: DiscountAdapter
    /**
     * Created eagerly because setupMessagesRecycler attaches it during onFinishInflate, before any
     * host setup.
     */
    private val messageAdapter: CouponMessageAdapter = CouponMessageAdapter()
    private lateinit var cartOverviewAdapter: IxnobexAdapter
    private lateinit var rvDiscounts: RecyclerView
    private lateinit var applyNowButton: TextView
    /**
     * Nullable because the layout lookup may not find it; every use goes through a null check.
     */
    private var emptyStateView: EmptyStateView? = null
    private var petContainer: View? = null

    /**
     * Assigned in onFinishInflate from the binding; setVisibilityOfFloatingButton drives it.
     */
    lateinit var floatingCheckoutButtonVisibilityHelper: CartOverviewController
    lateinit var binding: CartOverviewBinding
        private set

    private lateinit var feedbackBannerBinding: FeedbackBannerBinding
    /**
     * Bound to the main looper, so the delayed hide changes views on the UI thread.
     */
    private val feedbackHandler = Handler(Looper.getMainLooper())
    /**
     * One shared instance, so removeCallbacks in either banner method can cancel a hide that the
     * other one posted.
     */
    private val hideFeedbackRunnable = Runnable { binding.footerLayout.visibility = View.GONE }

    /**
     * Click lambdas read this only when they fire, but setViewMode(Failure) and
     * initCartOverviewAdapter read it at once, so it must be set before those are called.
     */
    internal lateinit var viewModel: CartViewModel
    /**
     * setViewMode maps each value to a fixed set of visible sections.
     */
    enum class CartViewMode {
        Cart, Empty, Failure
    }

    companion object {
        const val DEFAULT_GRID_SPAN = 8
    }

    private fun setupApplyNowButton() {
        // The button is found by id rather than through the binding; a tap only sends
        // ProceedClicked to the view model.
        applyNowButton = findViewById(R.id.goToCheckOutButtonApple)
        applyNowButton.setOnClickListener { viewModel.dispatch(CartEvent.ProceedClicked) }
    }

    private fun setupMessagesRecycler() {
        // The filter skips the last adapter position, so with three messages only positions 0 and
        // 1 get the bottom margin.
        val bottomSpacingDecoration = BottomSpacingItemDecoration(
            context.resources.getDimension(R.dimen.coupon_item_margin_end).toInt(),
            filter = {
                it.bindingAdapterPosition != messageAdapter.itemCount - 1
            }
        )

        val recyclerView: RecyclerView = binding.checkoutBinding.rvDiscountMessages
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Existing decorations are cleared first so that running setup again does not stack a
        // second margin.
        RecyclerViewDecorationUtils.clearItemDecorations(recyclerView)
        recyclerView.addItemDecoration(bottomSpacingDecoration)
        recyclerView.adapter = messageAdapter
    }

    /**
     * Must run after contextConfigData and systemUtil are set, and before showDiscounts, which
     * uses the lateinit rvDiscounts and discountAdapter.
     */
    fun setupDiscountsRecycler() {
        rvDiscounts = findViewById(R.id.couponRecyclerView)

        val bottomSpacingDecoration = BottomSpacingItemDecoration(context.resources.getDimension(R.dimen.grid_base_8).toInt(), filter = {
            it.bindingAdapterPosition != discountAdapter.itemCount - 1
        })
        RecyclerViewDecorationUtils.clearItemDecorations(rvDiscounts)
        rvDiscounts.addItemDecoration(bottomSpacingDecoration)
        // Each discount row's remove action goes to removeDiscount.
        discountAdapter = DiscountAdapter({ discount: Discount -> removeDiscount(discount) }, contextConfigData.staticConfig, systemUtil)
        rvDiscounts.setLayoutManager(LinearLayoutManager(context))
        rvDiscounts.setAdapter(discountAdapter)
    }

    private fun setLogisticFeeClick(logisticFee: LogisticFee?) {
        // Each call replaces the row's earlier listener; the lambda captures this fee.
        binding.shippingBinding.root.setOnClickListener {
            logisticFee?.let { fee -> viewModel.onServiceChargeClick(fee) }
        }
    }

    private fun removeDiscount(discount: Discount) {
        viewModel.onDeleteVoucherClick(discount)
        // The list is hidden at once and shown again only when showDiscounts receives a non-empty
        // list.
        rvDiscounts.visibility = View.GONE
    }

    private fun setPetImage(petType: String) {
        // Only "cat" and "dog" have images; any other value leaves the current image unchanged.
        val imageRes = when (petType) {
            "cat" -> R.drawable.ic_cat
            "dog" -> R.drawable.ic_dog
            else -> null
        }
        imageRes?.let { res -> petContainer?.let { it.findViewById<ImageView>(R.id.petImage)?.setImageResource(res) } }
    }

    /**
     * Wishlist mode makes the call-to-action point back to the wishlist; every other mode uses the
     * continue-shopping text.
     */
    private fun updateEmptyStateCta() { emptyStateView?.ctaText = resources.getString(if (viewModel.cartMode === CartMode.Wishlist) R.string.cart_goto_wishlist else R.string.cart_continue_shopping) }

    private fun setPaymentInfoClick(title: String, desc: String) {
        // The title and description are captured when the fee is bound and passed on when the fee
        // name is tapped.
        binding.paymentBinding.feeName.setOnClickListener { viewModel.showPaymentOnDelivery(title, desc) }
    }

    /**
     * Puts the fee area into its neutral state: voucher placeholder shown, shipping and payment
     * rows hidden. bindFees uses it as a reset before binding.
     */
    private fun showEmptyFees() {
        binding.voucherBinding.titleText.text = resources.getString(R.string.total_voucher) + ":"
        binding.voucherBinding.emptyFeeView.visibility = View.VISIBLE
        binding.voucherBinding.feeContainer.visibility = View.GONE
        binding.shippingBinding.root.visibility = View.GONE
        binding.paymentBinding.root.visibility = View.GONE
    }

    private fun setIxnobexAboText(isVisible: Boolean) {
        // Only visibility depends on the flag; the text is rebuilt with the configured abo name on
        // every call.
        binding.couponBinding.lowerPriceAboBinding.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.lowerPriceAbo).findViewById<TextView>(R.id.lowerPriceAboText).text =
            context.getString(R.string.cart_abo_price_reduction).replaceAboName(contextConfigData.staticConfig.websites.aboName)
    }

    private fun setIxnobexDeficitText(ixnoBex: IxnoBex) {
        // The five label values from the model go to the formatter in this order, and its result
        // becomes the delivery-fee text.
        binding.couponBinding.txtIxnobexDeliveryFees.text = ixnobexUtil.formatDeficit(
            ixnoBex.getShippingFeesLabel(),
            ixnoBex.getShippingFeesSecondaryLabel(),
            ixnoBex.getDeficitForFreeShipping(),
            ixnoBex.getDeficitForFreeShippingLabel(),
            ixnoBex.getDeficitForFreeShippingSecondaryLabel()
        )
    }

    /**
     * All four checkout buttons, primary and secondary in both the items and summary sections,
     * always share one enabled state.
     */
    private fun setCheckoutButtonsEnabled(shouldBeEnabled: Boolean) {
        binding.itemsBinding.checkoutButton.isEnabled = shouldBeEnabled
        binding.summaryBinding.checkoutButton.isEnabled = shouldBeEnabled
        binding.summaryBinding.secondaryCheckoutButton.isEnabled = shouldBeEnabled
        binding.itemsBinding.secondaryCheckoutButton.isEnabled = shouldBeEnabled
    }

    /**
     * Cart shows the filled cart and summary. Empty shows only the empty state. Failure hides
     * recommendations and the footer and shows the pet container with its retry button.
     * Recommendations stay visible in Cart and Empty.
     */
    private fun setViewMode(mode: CartViewMode) {
        binding.cartFilledView.visibility = if (mode == CartViewMode.Cart) View.VISIBLE else View.GONE
        binding.summaryBinding.root.visibility = if (mode == CartViewMode.Cart) View.VISIBLE else View.GONE
        if (mode == CartViewMode.Failure) {
            // Entering Failure sends RetryClicked to the view model right away, in addition to the
            // retry button.
            viewModel.dispatch(CartEvent.RetryClicked)
        }
        binding.viewRecommendationsContainer.visibility = if (mode === CartViewMode.Failure) View.GONE else View.VISIBLE
        setFooterHidden(mode === CartViewMode.Failure)
        emptyStateView?.visibility = if (mode === CartViewMode.Empty) View.VISIBLE else View.GONE
        petContainer?.visibility = if (mode === CartViewMode.Failure) View.VISIBLE else View.GONE
    }

    private fun bindLogisticFee(fee: Fee, logisticFee: LogisticFee?) {
        // Any type other than "Logistics" hides the shipping row.
        if (fee.getType() == "Logistics") {
            binding.shippingBinding.root.visibility = View.VISIBLE
            binding.shippingBinding.feeName.text = fee.getName()
            binding.shippingBinding.feeAmount.text = fee.getSubTotalLabel()
            if (fee.getSubTotalInSecondaryCurrencyLabel() != null) {
                // The secondary-currency amount is shown in parentheses only when the fee has one;
                // otherwise the view is hidden so an older value is not left on screen.
                binding.shippingBinding.feeSecondaryAmount.visibility = View.VISIBLE
                binding.shippingBinding.feeSecondaryAmount.text =
                    fee.getSubTotalInSecondaryCurrencyLabel()?.let { wrapInParentheses(it) }
            } else {
                binding.shippingBinding.feeSecondaryAmount.visibility = View.GONE
            }

            // With no logisticFee, no listener is set here, so whatever listener the row already
            // had stays in place.
            logisticFee?.let {
                setLogisticFeeClick(it)
            }
        } else {
            binding.shippingBinding.root.visibility = View.GONE
        }
    }

    private fun bindPaymentFee(fee: Fee) {
        if (fee.getType() == "Payment") {
            binding.paymentBinding.root.visibility = View.VISIBLE
            binding.paymentBinding.feeName.text = fee.getName()
            binding.paymentBinding.feeAmount.text = fee.getSubTotalLabel()
            // The info click is wired only when both name and description are non-null.
            fee.getName()?.let { name ->
                fee.getDescription()?.let { description ->
                    setPaymentInfoClick(name, description)
                }
            }

            if (fee.getSubTotalInSecondaryCurrencyLabel() != null) {
                binding.paymentBinding.feeSecondaryAmount.visibility = View.VISIBLE
                binding.paymentBinding.feeSecondaryAmount.text =
                    fee.getSubTotalInSecondaryCurrencyLabel()?.let { wrapInParentheses(it) }
            } else {
                binding.paymentBinding.feeSecondaryAmount.visibility = View.GONE
            }
        } else {
            binding.paymentBinding.root.visibility = View.GONE
        }
    }

    private fun bindShippingFee(fee: Fee) {
        // A "Shipping" fee fills the voucher row. Any other type puts the row back to its
        // placeholder, and the title is set the same way in both branches.
        if (fee.getType() == "Shipping") {
            binding.voucherBinding.titleText.text = resources.getString(R.string.total_voucher) + ":"
            binding.voucherBinding.emptyFeeView.visibility = View.GONE
            binding.voucherBinding.feeContainer.visibility = View.VISIBLE
            binding.voucherBinding.feeAmount.visibility = View.VISIBLE
            binding.voucherBinding.feeAmount.text = fee.getSubTotalLabel()

            if (fee.getSubTotalInSecondaryCurrencyLabel() != null) {
                binding.voucherBinding.feeSecondaryAmount.visibility = View.VISIBLE
                binding.voucherBinding.feeSecondaryAmount.text = fee.getSubTotalInSecondaryCurrencyLabel()?.let { wrapInParentheses(it) }
            } else {
                binding.voucherBinding.feeSecondaryAmount.visibility = View.GONE
            }
        } else {
            binding.voucherBinding.titleText.text = resources.getString(R.string.total_voucher) + ":"
            binding.voucherBinding.emptyFeeView.visibility = View.VISIBLE
            binding.voucherBinding.feeContainer.visibility = View.GONE
        }
    }

    /**
     * Also hides the footer, matching the Failure layout for these two sections.
     */
    fun hideRecommendations() {
        binding.viewRecommendationsContainer.visibility = View.GONE
        setFooterHidden(true)
    }

    fun initCartOverviewAdapter(
        isIxnobexEnabled: Boolean,
        isFirstOrderDiscountEnabled: Boolean
    ) {
        // The bound reference viewModel::dispatch reads viewModel right now, so
        // viewModel must be assigned before this call. This adapter must exist before
        // renderShipments or updateRecommendationItem run.
        cartOverviewAdapter = IxnobexAdapter(
            context,
            contextConfigData.staticConfig,
            isIxnobexEnabled,
            appsFlyerCartAnalytics,
            viewModel::dispatch,
            isFirstOrderDiscountEnabled,
            ixnobexUtil,
            shoppingCart
        )
    }

    /**
     * The CTA text is refreshed only while the empty state is on screen, for example after the
     * cart mode changes.
     */
    fun refreshEmptyState() {
        if (emptyStateView != null && ViewUtils.isViewVisible(emptyStateView!!)) {
            updateEmptyStateCta()
        }
    }

    fun clearRecommendations() {
        // Only the children are removed; the container's visibility is left as it was.
        binding.viewRecommendationsContainer.removeAllViews()
    }

    fun hideIxnobexSummary() {
        binding.couponBinding.root.visibility = View.GONE
    }

    fun showRecommendations() {
        // The container gets its tag before it is shown, and the footer is revealed together with
        // it.
        binding.viewRecommendationsContainer.setTag("home_reccos")
        binding.viewRecommendationsContainer.visibility = View.VISIBLE
        setFooterHidden(false)
    }

    fun updateRecommendationItem(id: Long, viewType: CartViewType) {
        // cartOverviewAdapter is lateinit, so initCartOverviewAdapter must have run first.
        cartOverviewAdapter.updateViewType(id, viewType)
    }

    fun showAntiParasiticBanner() {
        // The configured image path is made absolute, and a null result is passed to the footer
        // unchanged.
        val bannerImage = UrlParser.toAbsoluteUrlOrNull(
            contextConfigData.staticConfig.apiUrls.antiParasiticBannerImage?.bannerImage)
        // The activity's simple class name is the key the footer is bound with, and this view
        // receives its callbacks.
        footerView.bind(CartOverviewActivity::class.java.simpleName, bannerImage, this)
    }

    fun showFailureState() {
        setViewMode(CartViewMode.Failure)
        // With no saved pet type, the pet image is left unchanged.
        PetTypePreferences.getPetType(sharedPreferences, PetTypePreferences.PetModule.DEFAULT)?.let { setPetImage(it) }
    }

    override fun onAntiparasiticBannerClick() {
        // A tap on the footer banner goes to the view model's IxnoBex info handler.
        viewModel.onIxnoBexInfoClick()
    }

    fun renderState(state: CartViewState) {
        // Every state render first switches to Cart mode and rebinds the fees, then fills the
        // summary labels.
        setViewMode(CartViewMode.Cart)
        bindFees(state.shippingInfo)

        state.run {
            cartInfo.run {
                setCheckoutButtonsEnabled(isCheckoutEnabled)
                // A missing label leaves the previous subtotal text in place.
                summary?.getSubTotalLabel()?.let { binding.summaryInfoBinding.subTotalText.text = it }
                summary?.getSubTotalSecondaryLabel()?.let {
                    binding.summaryInfoBinding.subTotalSecondaryText.text = wrapInParentheses(it)
                    binding.summaryInfoBinding.subTotalSecondaryText.visibility = View.VISIBLE
                }
                // The grand total is mirrored into both the summary and the items sections, and
                // both containers are made visible.
                summary?.getGrandTotalLabel()?.let {
                    binding.run {
                        summaryBinding.grandTotalText.text = it
                        itemsBinding.grandTotalText.text = it
                        summaryBinding.grandTotalContainer.visibility = View.VISIBLE
                        itemsBinding.grandTotalContainer.visibility = View.VISIBLE
                    }
                }
                summary?.getGrandTotalInSecondaryCurrencyLabel()?.let {
                    binding.run {
                        summaryBinding.grandTotalSecondaryText.text = wrapInParentheses(it)
                        summaryBinding.grandTotalSecondaryText.visibility = View.VISIBLE

                        itemsBinding.grandTotalSecondaryText.text = wrapInParentheses(it)
                        itemsBinding.grandTotalSecondaryText.visibility = View.VISIBLE
                    }
                }
                // With no secondary grand total, both secondary views are hidden, so a value from
                // an earlier render does not linger.
                if (summary?.getGrandTotalInSecondaryCurrencyLabel() == null) {
                    binding.summaryBinding.grandTotalSecondaryText.visibility = View.GONE
                    binding.itemsBinding.grandTotalSecondaryText.visibility = View.GONE
                }
            }
        }
    }

    fun showDiscounts(discounts: List<Discount>) {
        // An empty list hides the discount list; the adapter still receives it, so its content
        // matches.
        rvDiscounts.visibility = if (discounts.isEmpty()) View.GONE else View.VISIBLE
        discountAdapter.discounts = discounts
    }

    override fun onShippingCostLinkClick() {
        // The footer's shipping-cost link sends ContinueClicked.
        viewModel.dispatch(CartEvent.ContinueClicked)
    }

    override fun onClick(view: View?) {
        // Both checkout buttons send the same event; any other view, or a null view whose id is
        // null, matches neither branch and is ignored.
        if (view?.id == binding.summaryBinding.checkoutButton.id) {
            viewModel.dispatch(CartEvent.ClearSelectionClicked)
        } else if (view?.id == binding.itemsBinding.checkoutButton.id) {
            viewModel.dispatch(CartEvent.ClearSelectionClicked)
        }
    }

    fun showEmptyState() {
        setViewMode(CartViewMode.Empty)
        updateEmptyStateCta()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is created first because every later step, and every other method, reads
        // views through it.
        binding = CartOverviewBinding.bind(this)
        // The feedback banner views are bound from the same root, and showFeedbackBanner and
        // showQuantityBanner depend on them.
        feedbackBannerBinding = FeedbackBannerBinding.bind(binding.root)
        floatingCheckoutButtonVisibilityHelper = CartOverviewController(binding)
        footerView = findViewById(R.id.footerview)
        emptyStateView = findViewById(R.id.emptyStateCart)
        // The listener reads viewModel only when tapped, so the host can assign viewModel after
        // inflation.
        emptyStateView?.setOnCtaClickedListener {viewModel.dispatch(CartEvent.DismissClicked)}
        petContainer = findViewById(R.id.petContainer)
        petContainer?.let { itContainer ->
            itContainer.findViewById<Button>(R.id.retry)?.setOnClickListener {viewModel.dispatch(CartEvent.RetryClicked)}
        }
        binding.summaryBinding.checkoutButton.setOnClickListener(this)
        binding.itemsBinding.checkoutButton.setOnClickListener(this)
        // Only setups that need no host-injected fields run here; setupDiscountsRecycler is left
        // for the host to call.
        setupApplyNowButton()
        setupMessagesRecycler()
    }

    fun renderShipments(shipmentInfos: List<ShipmentModel>) {
        // Every shipment except the last gets top spacing; the decoration, layout manager and
        // adapter are re-attached on each call.
        val topSpacingItemDecoration = TopSpacingItemDecoration(context.resources.getDimension(R.dimen.grid_base_10).toInt(), filter = {
            it.bindingAdapterPosition != cartOverviewAdapter.itemCount - 1
        })
        RecyclerViewDecorationUtils.clearItemDecorations(binding.itemsList)
        binding.itemsList.addItemDecoration(topSpacingItemDecoration)
        binding.itemsList.layoutManager = LinearLayoutManager(context)
        binding.itemsList.adapter = cartOverviewAdapter
        // The shipments are handed to the adapter only after it is attached to the list.
        cartOverviewAdapter.shipmentList = shipmentInfos
    }

    fun renderShipmentInfo(info: ShippingInfo) {
        // A selected country name switches from the plain text view to the tappable dropdown
        // showing that name.
        info.selectedDeliveryCountryName?.let { selected ->
            binding.voucherBinding.selectedCountryText.visibility = View.GONE
            binding.voucherBinding.countryDropdown.visibility = View.VISIBLE
            binding.voucherBinding.countryDropdown.text = selected
        }

        // Built once per call and reused by each popup this dropdown opens.
        val countryAdapter = ShippingCountryAdapter(context, info.shippableCountries)

        binding.voucherBinding.countryDropdown.setOnClickListener {
            val inflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.list_item, null)
            // create the popup window
            val width =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250f, resources.displayMetrics)
            val height = LinearLayout.LayoutParams.WRAP_CONTENT
            val focusable = true // lets taps outside the popup also dismiss it
            val popupWindow = PopupWindow(popupView, width.toInt(), height, focusable)
            val listView = popupView.findViewById<ListView>(R.id.listView)
            listView.adapter = countryAdapter

            listView.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    val item = info.shippableCountries[position]
                    Toast.makeText(context, item.country, Toast.LENGTH_SHORT).show()
                    // The country's short name is what goes to the view model; the toast shows the
                    // full country value.
                    viewModel.onShippingCountryChange(item.shortName)
                    popupWindow.dismiss()
                }

            popupWindow.showAsDropDown(binding.voucherBinding.countryDropdown)
        }
    }

    fun showSelectedCountry(selectedDeliveryCountryName: String?) {
        // The reverse of renderShipmentInfo: the dropdown is hidden and the name shown as plain
        // text; a null name changes nothing.
        selectedDeliveryCountryName?.let { selected ->
            binding.voucherBinding.countryDropdown.visibility = View.GONE
            binding.voucherBinding.selectedCountryText.visibility = View.VISIBLE
            binding.voucherBinding.selectedCountryText.text = selected
        }
    }

    /**
     * The message is a string resource id, and isError chooses the error or success icon and
     * background color.
     */
    fun showFeedbackBanner(messageId: Int, isError: Boolean) {
        binding.footerLayout.visibility = View.VISIBLE
        feedbackBannerBinding.feedbackText.text = context.resources.getString(messageId)
        val drawableId = if (isError) R.drawable.ic_error else R.drawable.ic_success
        feedbackBannerBinding.feedbackText.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
        val color = if (isError) R.color.color_error else R.color.color_success
        feedbackBannerBinding.feedbackBackground.setBackgroundColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
        // Each call cancels the pending hide, so the banner stays its full 5500 ms.
        feedbackHandler.removeCallbacks(hideFeedbackRunnable)
        feedbackHandler.postDelayed(hideFeedbackRunnable, 5500)
    }

    fun showQuantityBanner(quantity: Int) {
        binding.footerLayout.visibility = View.VISIBLE
        feedbackBannerBinding.feedbackText.text =
            String.format(context.resources.getString(R.string.quantity_banner), quantity)
        feedbackBannerBinding.feedbackText.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_success,
            0,
            0,
            0
        )
        feedbackBannerBinding.feedbackBackground.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.color_success
            )
        )
        // Same 5500 ms hide as showFeedbackBanner, sharing its pending hide.
        feedbackHandler.removeCallbacks(hideFeedbackRunnable)
        feedbackHandler.postDelayed(hideFeedbackRunnable, 5500)
    }

    fun setIxnobexSummary(ixnobex: IxnoBexInfo) {
        // The abo note's visibility follows hasNonCompatibleIxnobex, whatever isApplied says.
        setIxnobexAboText(ixnobex.hasNonCompatibleIxnobex)
        binding.couponBinding.run {
            // The whole coupon section is shown only when the IxnoBex offer is applied.
            root.visibility = if (ixnobex.isApplied) View.VISIBLE else View.GONE
            ixnobexName.applyLogoStyle(
                logoSize = DisplayUtils.dpToPx(24),
                endPadding = DisplayUtils.dpToPx(18)
            )
            // hasDeficit switches the reminder and delivery lines off and turns the deficit info
            // line on.
            txtBottomIxnobexFrequency.visibility = if (ixnobex.hasDeficit) View.GONE else View.VISIBLE
            // The interval is turned into a string and inserted into the reminder text.
            txtBottomIxnobexFrequency.text = context.getString(R.string.cart_ixnobex_reminder, ixnobex.info.getInterval().toString())
            txtBottomIxnobexFrequency.setOnClickListener {
                // Tracking is recorded before the configuration event is sent.
                cartOverviewTracking.trackConfigureAboBottomClick()
                viewModel.dispatch(CartEvent.IxnobexConfigurationClicked(ixnobex.info))
            }

            txtIxnobexTotal.text = ixnobex.info.getTotalLabel()
            ixnobex.info.getTotalSecondaryLabel()?.let {
                txtIxnobexTotalSecondary.visibility = View.VISIBLE
                txtIxnobexTotalSecondary.text = wrapInParentheses(it)
            }

            txtBottomIxnobexDeficitIxnobexInfo.visibility = if (ixnobex.hasDeficit) View.VISIBLE else View.GONE
            txtBottomIxnobexDeficitIxnobexInfo.text = context.getString(R.string.cart_deficit_part_1)
                .replaceAboName(contextConfigData.staticConfig.websites.aboName)

            txtBottomIxnobexDelivery.visibility = if (ixnobex.hasDeficit) View.GONE else View.VISIBLE

            // Delivery fees appear only when there is no deficit and there are fees; for example,
            // hasDeficit false with hasFees true shows them.
            txtIxnobexDeliveryFees.visibility = if (ixnobex.hasDeficit || !ixnobex.hasFees) View.GONE else View.VISIBLE
            setIxnobexDeficitText(ixnobex.info)
        }
    }

    fun setVisibilityOfFloatingButton(isEmptyScreen: Boolean) {
        // The scroll listener is bound again on every call, before the visibility check is
        // scheduled.
        floatingCheckoutButtonVisibilityHelper.bindScrollListener()
        floatingCheckoutButtonVisibilityHelper.scheduleVisibilityCheck(isEmptyScreen)
    }

    fun setVisibilityOfSellersBannerInformation(numberOfSellers: Int) {
        // The banner appears only for two or more sellers; with three, "3" is inserted into the
        // text, while 0 or 1 hides it.
        if (numberOfSellers > 1) {
            binding.sectionBinding.root.visibility = View.VISIBLE
            binding.sectionBinding.sellersBannerText.text = resources.getString(R.string.cart_seller_banner,
                numberOfSellers.toString()
            )
        } else {
            binding.sectionBinding.root.visibility = View.GONE
        }
    }

    /**
     * All rows are reset first, then each fee is passed to the binder for its type, which shows
     * its own row. An empty list instead hides the shipping and payment rows and
     * shows the empty placeholder.
     */
    fun bindFees(info: ShippingInfo) {
        if (info.fees.isNotEmpty()) {
            showEmptyFees()
            // Types other than the three below are ignored. Because each fee overwrites its row,
            // the last fee of a given type is the one that stays on screen.
            info.fees.forEach { fee ->

                when (fee.getType()) {
                    "Shipping" -> bindShippingFee(fee)
                    "Logistics" -> bindLogisticFee(fee, info.logisticFee)
                    "Payment" -> bindPaymentFee(fee)
                }
            }
        } else {
            showEmptyFees()
        }
    }

    fun renderDiscountMessages(messages: List<CartMessage>) {
        binding.checkoutBinding.rvDiscountMessages.visibility = if (messages.isNotEmpty()) View.VISIBLE else View.GONE
        // Messages with no translatedMessage are dropped before they reach the adapter.
        messageAdapter.messages = messages.mapNotNull { it.translatedMessage }
    }
}
