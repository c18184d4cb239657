/*
 * Renders a product detail tab as a custom view group: onFinishInflate looks up the inflated
 * children, initView stores the trackers and view model and sets up the Compose sections, and
 * bindState applies a ProductState to titles, variants, disclaimer, ratings and the choice label.
 * The Compose sections collect the view model's uiState flow and recompose from it, while variants
 * are shown through a VariantAdapter in a RecyclerView. A selected variant and its list position
 * are updated by adapter and cart-control callbacks, and cart actions turn them into a
 * CartItemSelection for the view model's onAddToCartResult. Navigation and requests that leave the
 * tab go to the ProductDetailListener, seller dialogs, a web activity or MobileCore actions.
 * initView must run after inflation and before bindState, because setupPdp reads lateinit fields
 * that initView assigns.
 */
package de.belvevel.lib.feature.pdp.ui.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.articles.CartTracking
import app.cart.dialog.CartDialogs
import app.cart.ui.ratingBar
import app.content.ProductDetailViewModel
import app.core.UrlParser
import app.dialogs.dpToPx
import androidx.compose.ui.res.dimensionResource
import app.model.AdditionalInfoModel
import app.model.ProductVariantData
import app.model.SellerModel
import app.model.SellerModel as Seller2
import app.offer.BrandChoiceComponent as BelvevelChoiceComponent
import app.pdp.ixnobex.ixnobexBanner
import app.pdp.ixnobex.ixnobexBottomSheet
import app.pdp.ixnobex.costsAndReturnPolicy
import app.pdp.ixnobex.productImagePager
import app.product2.ProductState
import app.theme.CommonTheme
import app.tracking.AppCartTracker
import app.tracking.CartItemSelection
import app.tracking.ProductVariantAdapter
import app.tracking.VariantAdapter
import app.tracking2.PageTracker
import app.util2.AdvertisingIdProvider
import de.belvevel.lib.presentation.common.footer.FooterView
import de.belvevel.lib.R
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.pdp.cartcomponent.CartAddRemoveView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartDropDownView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartNotificationView
import tracking2.CartAnalytics
import com.adobe.marketing.mobile.MobileCore

// This is the Product Detail page view implementation.
class DetailTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : DetailTabViewBase(
    context,
    attrs,
    defStyle
),
    ProductVariantAdapter.VariantListener,
    FooterView.FooterListener,
    CartDropDownView.CartDropDownListener,
    CartAddRemoveView.CartAddRemoveListener,
    CartNotificationView.CartNotificationListener {

    /**
     * Assigned only in initView; the Compose sections, the adapter callbacks and every cart action
     * read it, so using any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var detailTabViewModel: ProductDetailViewModel
    private var staticConfig: StaticConfig? = null
    /**
     * Nullable and set from outside through setProductDetailViewListener, so every forward uses a
     * safe call and is silently dropped while no listener is attached.
     */
    private var productDetailListener: ProductDetailListener? = null
    private lateinit var appsFlyerCartAnalytics: CartAnalytics
    private lateinit var adobeTracking: PageTracker
    private lateinit var cartOverviewTracking: CartTracking
    private lateinit var productVariantTracking: AppCartTracker
    private var variantListAdapter: VariantAdapter? = null
    /**
     * Replaced by setVariantList; setupPdp works on its own parameter instead, so this field only
     * feeds later selection lookups.
     */
    private var variantList: List<ProductVariantData> = emptyList()
    /**
     * Null until a variant is chosen or setVariantList resolves one; while null, buildCartItem
     * yields null and all cart actions do nothing.
     */
    private var selectedVariant: ProductVariantData? = null
    /**
     * Zero-based index of the chosen variant, starting at 0 and overwritten by the adapter and by
     * the drop-down and add/remove callbacks; it is copied into each CartItemSelection as its
     * index.
     */
    private var selectedVariantPosition = 0
    private var disclaimerInfo: AdditionalInfoModel? = null
    /**
     * Plain field read during composition of the delivery section, not snapshot state, so changing
     * it does not by itself trigger a recomposition.
     */
    private var shouldDisplayIxnobex = false

    private lateinit var headerTitleView: TextView
    private lateinit var recyclerViewVariantList: RecyclerView
    private lateinit var estimatedDeliveryAndPolicy: ComposeView
    private lateinit var footerView: FooterView
    private lateinit var imgDisclaimer: ImageView
    private lateinit var legalDisclaimerLayout: TextView
    private lateinit var articleBasedDiscountView: AppCompatCheckBox
    private lateinit var scrollContainer: NestedScrollView
    private lateinit var pdpContainer: LinearLayout
    private lateinit var quickBuyContainer: RelativeLayout
    private lateinit var recyclerViewProductImages: ComposeView
    private lateinit var productTitleView: TextView
    private lateinit var productSmallTitleView: TextView
    private lateinit var ratingsView: ComposeView
    private lateinit var afterPdpRatingDivider: View
    private lateinit var beforeRecommendationsDivider: View
    private lateinit var belvevelChoiceView: ComposeView
    /**
     * Public so the host can reach the rating container directly; unlike recommendationsContainer
     * its setter stays public.
     */
    lateinit var ratingsContainer: LinearLayout
    lateinit var recommendationsContainer: LinearLayout
        private set
    lateinit var systemUtil: AdvertisingIdProvider

    /**
     * Callbacks the host implements for actions this tab cannot handle itself; the view holds at
     * most one listener at a time.
     */
    interface ProductDetailListener {
        fun onDisclaimerRequested()
        fun onAntiparasiticBannerClick()
        fun onShippingCostLinkClick()
        fun onRatingsRequested()
        fun onSellerPageRequested(trackingUrl: String)
        fun onVariantAddToCart(articleId: Long, variantId: Long)
        fun onIxnobexInfoRequested()
        fun onWishListClicked()

        // Reported by the details tab's cart controls, footer, recommendations and auto-scroll
        fun onNotifyMeClick()
        fun onShippingCostClick()
        fun showResourceMessage(text: Int)
        fun onAccountRequested()
        fun showError(isGeneric: Boolean)
        fun onClose()
        fun openOutOfStockNotification(articleId: Long, variantId: Long)
        fun notifyMaxQuantity(maxQuantityAllowed: Int)
        fun openLoginActivity()
        fun onFooterShown()
        fun onFooterDismissed()
        fun stopScheduledWork()
        fun setupRecyclerView(recyclerView: RecyclerView?)
        suspend fun runScheduledWork()
    }

    /**
     * Does nothing when productInfo is null; otherwise it rebuilds the variant adapter, the titles
     * and the ratings section each time it is called.
     */
    fun bindState(state: ProductState) {
        state.productInfo?.let {
            setVariantsAndIxnobex(
                variantList = state.variants,
                shouldDisplayIxnobex = state.isIxnobexEnabled && it.hasProductIxnobex
            )

            setProductTitle(it.name)

            // The call uses let rather than ?.let, so a missing brand list passes null, which
            // setProductSmallTitle ignores and leaves the previous small title showing.
            it.brands?.firstOrNull().let { brand ->
                setProductSmallTitle(brand)
            }

            // The disclaimer icon is only shown when additional info is present and is never
            // hidden again by this method.
            it.additionalInfo?.run { setDisclaimer(this) }

            setRatings()

            // belvevelChoice is nullable, so null counts as false. Once shown, the label is never
            // hidden again here.
            if (it.shopChoice == true) {
                showBelvevelChoice()
            }
        }
    }

    /**
     * Each call adds another ComposeView as a child of this view; the bottom sheet's visibility is
     * driven by displayIxnobexOverlay in uiState, and closing it calls showIxnobexInfo on the view
     * model.
     */
    private fun addIxnobexInfoView() {
        val ixnobexBottomSheetInfoView = ComposeView(context)
        ixnobexBottomSheetInfoView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        ixnobexBottomSheetInfoView.setContent {
            val uiState by detailTabViewModel.uiState.collectAsState()
            CommonTheme {
                ixnobexBottomSheet(
                    showIxnobexBottomSheet = uiState.displayIxnobexOverlay,
                    ixnobexLogoState = uiState.ixnobexLogoState,
                    closeBottomSheet = detailTabViewModel::showIxnobexInfo
                )
            }
        }
        this.addView(ixnobexBottomSheetInfoView)
    }

    /**
     * Uses the State object itself instead of a delegated value so the click handlers receive it
     * and read the current product info at click time rather than at composition time.
     */
    private fun displayDeliveryDaysAndReturnPolicy() {
        estimatedDeliveryAndPolicy.visibility = VISIBLE
        estimatedDeliveryAndPolicy.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        estimatedDeliveryAndPolicy.setContent {
            val uiState = detailTabViewModel.uiState.collectAsState()
            CommonTheme {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    costsAndReturnPolicy(
                        deliveryDays = uiState.value.productInfo?.deliveryDays,
                        sellerModel = uiState.value.productInfo?.sellerModel,
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.spacing_small)),
                        onNavigateStates = { handleProductState(uiState) },
                        onNavigateSellerPolicy = { handleSellerLinkState(uiState) }
                    )
                    // shouldDisplayIxnobex is set in setVariantsAndIxnobex from bindState; the
                    // banner shows or hides on the next recomposition, which follows a uiState
                    // emission.
                    if (shouldDisplayIxnobex) {
                        ixnobexBanner(
                            modifier = Modifier.padding(dimensionResource(R.dimen.spacing_small)),
                            ixnobexLogoState = uiState.value.ixnobexLogoState
                        )
                    }
                }
            }
        }
    }

    /**
     * The flag is stored before setupPdp so that it is already set when the delivery section next
     * recomposes.
     */
    private fun setVariantsAndIxnobex(
        variantList: List<ProductVariantData>,
        shouldDisplayIxnobex: Boolean
    ) {
        this.shouldDisplayIxnobex = shouldDisplayIxnobex
        setupPdp(variantList = variantList)
    }

    /**
     * When feedbackAggregate or productInfo is missing the bar falls back to a 0.0 rating and a
     * count of 0 instead of being hidden.
     */
    private fun setRatings() {
        ratingsView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        ratingsView.setContent {
            val uiState by detailTabViewModel.uiState.collectAsState()
            CommonTheme {
                ratingBar(
                    rating = uiState.productInfo?.feedbackAggregate?.averageRating ?: 0.0f,
                    reviewCount = uiState.productInfo?.feedbackAggregate?.reviewCount ?: 0,
                    onClick = { productDetailListener?.onRatingsRequested() }
                )
            }
        }
    }

    /**
     * The tracked position is one-based, so a click on the first row (variantIndex 0) reports
     * position 1.
     */
    private fun trackVariantSelection(
        variant: ProductVariantData,
        variantIndex: Int,
    ) {
        MobileCore.trackAction(
            "app.pdp.click: select_variant",
            productVariantTracking.buildProductsMap(
                productId = variant.productId,
                itemId = variant.variantId,
                position = (variantIndex + 1)
            )
        )
    }

    /**
     * Called from the adapter's onGetVariant; it keeps the variant and its index together so
     * buildCartItem can send both.
     */
    private fun storeSelectedVariant(
        variant: ProductVariantData,
        variantIndex: Int
    ) {
        selectedVariant = variant
        selectedVariantPosition = variantIndex
    }

    /**
     * Both trackers and the view model must be set here before bindState runs, since setupPdp
     * captures appsFlyerCartAnalytics and a bound reference to detailTabViewModel immediately.
     */
    fun initView(
        staticConfig: StaticConfig,
        appsFlyerCartAnalytics: CartAnalytics,
        detailTabViewModel: ProductDetailViewModel,
        adobeTracking: PageTracker,
        cartOverviewTracking: CartTracking,
        productVariantTracking: AppCartTracker
    ) {
        this.staticConfig = staticConfig
        this.appsFlyerCartAnalytics = appsFlyerCartAnalytics
        this.adobeTracking = adobeTracking
        this.cartOverviewTracking = cartOverviewTracking
        this.productVariantTracking = productVariantTracking

        val antiparasiticUrl = staticConfig.apiUrls.antiParasiticBannerImage?.bannerImage
        // A missing banner image yields null from toAbsoluteUrlOrNull, and this view is passed as
        // the footer's listener for banner and shipping-cost clicks.
        footerView.bindFooter(UrlParser.toAbsoluteUrlOrNull(antiparasiticUrl), this)

        // This must be assigned before addIxnobexInfoView and
        // displayDeliveryDaysAndReturnPolicy, because both read the field rather than the
        // parameter.
        this.detailTabViewModel = detailTabViewModel
        recyclerViewProductImages.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        recyclerViewProductImages.setContent {
            val uiState by detailTabViewModel.uiState.collectAsState()
            CommonTheme {
                productImagePager(
                    pictures = uiState.pictures,
                    isProductInWishlist = uiState.isProductInWishlist,
                    onRatingsClick = { productDetailListener?.onRatingsRequested() },
                    onImageClick = detailTabViewModel::onImageClick,
                    onWishlistClick = { productDetailListener?.onWishListClicked() }
                )
            }
        }

        addIxnobexInfoView()

        displayDeliveryDaysAndReturnPolicy()
    }

    /**
     * Looks up every child once after inflation; all methods that touch these lateinit views
     * require this to have completed first.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        headerTitleView = findViewById(R.id.title)
        recyclerViewVariantList = findViewById(R.id.recyclerViewVariantList)
        footerView = findViewById(R.id.pdp_footer)
        recommendationsContainer = findViewById(R.id.recommendations_container)
        imgDisclaimer = findViewById(R.id.img_disclaimer)
        legalDisclaimerLayout = findViewById(R.id.legal_disclaimer_layout)
        articleBasedDiscountView = findViewById(R.id.article_based_discount_view)
        ratingsView = findViewById(R.id.ratings_container)
        ratingsContainer = findViewById(R.id.rating_container_in_product_details)
        recyclerViewProductImages = findViewById(R.id.recycler_view_product_images)
        productTitleView = findViewById(R.id.product_title_view)
        productSmallTitleView = findViewById(R.id.product_small_title_view)
        scrollContainer = findViewById(R.id.pdp_scroll_container)
        quickBuyContainer = findViewById(R.id.quick_buy_container)
        pdpContainer = findViewById(R.id.pdp_container)
        afterPdpRatingDivider = findViewById(R.id.after_pdp_rating_divider)
        beforeRecommendationsDivider = findViewById(R.id.before_recommendations_divider)
        belvevelChoiceView = findViewById(R.id.belvevel_choice_container)
        estimatedDeliveryAndPolicy = findViewById(R.id.estimated_pdp_delivery)
    }

    /**
     * The stored info is not read again by the shown code; the click handler uses the info
     * parameter to log an action and open its link in a web activity.
     */
    private fun setDisclaimer(info: AdditionalInfoModel) {
        disclaimerInfo = info
        info.let {
            imgDisclaimer.visibility = VISIBLE
            imgDisclaimer.setOnClickListener {
                MobileCore.trackAction("app.pdp.click: antiparasitic", null)
                BaseWebActivity.startWebActivity(context, info.link)
            }
        }
    }

    /**
     * Keeps the previous position and re-resolves the selection against the new list, so with
     * three variants and selectedVariantPosition 5 getOrNull returns null and cart actions stop
     * until a new selection is made; an empty list also clears it.
     */
    fun setVariantList(variantList: List<ProductVariantData>) {
        this.variantList = variantList
        variantListAdapter?.submitList(this.variantList)
        selectedVariant = if (this.variantList.isNotEmpty()) {
            this.variantList.getOrNull(selectedVariantPosition)
        } else {
            null
        }
    }

    /**
     * A null title clears the text; otherwise the HTML is rendered in legacy mode and the rendered
     * text, without tags, is copied to contentDescription for accessibility.
     */
    private fun setProductTitle(title: String?) {
        productTitleView.text = title?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        productTitleView.contentDescription = productTitleView.text
    }

    /**
     * Null leaves the view untouched, including its visibility; a non-null title is rendered as
     * HTML and made visible.
     */
    private fun setProductSmallTitle(title: String?) {
        title?.let {
            productSmallTitleView.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
            productSmallTitleView.visibility = VISIBLE
            productSmallTitleView.contentDescription = productSmallTitleView.text
        }
    }

    fun setProductDetailViewListener(listener: ProductDetailListener?) {
        this.productDetailListener = listener
    }

    fun setRecommendationsContaineVisibility(visibility: Boolean) {
        recommendationsContainer.visibility = if (visibility) VISIBLE else GONE
    }

    /**
     * Each call creates a new layout manager and adapter, replacing those from the previous bind,
     * hides both dividers and sets 16 dp start and 10 dp end padding converted through dpToPx.
     */
    private fun setupPdp(variantList: List<ProductVariantData>) {
        val llm = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        val backgroundColor = context.getColor(de.belvevel.components.core.R.color.gray07)
        pdpContainer.setBackgroundColor(backgroundColor)
        afterPdpRatingDivider.visibility = GONE
        beforeRecommendationsDivider.visibility = GONE

        recyclerViewVariantList.setPadding(
            this.dpToPx(16f),
            0,
            this.dpToPx(10f),
            0
        )

        recyclerViewVariantList.layoutManager = llm
        variantListAdapter = VariantAdapter(
            onGetVariant = { variant, variantIndex ->
                storeSelectedVariant(variant, variantIndex)
            },
            listener = this,
            cartListener = appsFlyerCartAnalytics,
            trackingSelectVariant = { variant, variantIndex ->
                trackVariantSelection(variant, variantIndex)
            },
            openOverlay = detailTabViewModel::onOpenCartButtonSheetClicked,
            updateCart = { cartItem ->
                // Avoid adding item if we have the wrong selected variant
                variantList.firstOrNull { cartItem.variantId == it.variantId }?.let {
                    // The variantList checked here is this method's parameter captured when the
                    // adapter was built, so later setVariantList calls do not change which variant
                    // ids pass this check.
                    detailTabViewModel.onAddToCartResult(cartItem)
                }
            },
            onClickSellerInformation = { sellerModel ->
                showSellerDetails(sellerModel)
            }
        ).also {
            it.submitList(variantList)
            recyclerViewVariantList.adapter = it
        }
        legalDisclaimerLayout.visibility = VISIBLE
    }

    /**
     * Only the position is updated; selectedVariant itself changes through the adapter or
     * setVariantList.
     */
    override fun onAddRemoveChanged(view: CartAddRemoveView, cartItem: CartItemSelection) {
        selectedVariantPosition = cartItem.index
    }

    /**
     * Removing all units is forwarded through the same listener call used for adding a variant,
     * with the ids passed through unchanged.
     */
    override fun onRemoveAllClick(articleId: Long, variantId: Long) {
        productDetailListener?.onVariantAddToCart(articleId, variantId)
    }

    override fun onAddRemoveSelected(view: CartAddRemoveView, cartItem: CartItemSelection) {
        selectedVariantPosition = cartItem.index
    }

    /**
     * hasType3P is false only when productInfo exists and the flag is false, which opens the info
     * request; true or missing product info falls to the seller dialog, which is skipped when
     * there is no seller model.
     */
    private fun handleProductState(uiState: State<ProductState>) {
        if (uiState.value.productInfo?.hasType3P == false) {
            productDetailListener?.onIxnobexInfoRequested()
        } else {
            uiState.value.productInfo?.sellerModel?.let { showSellerDetails(it) }
        }
    }

    /**
     * Same split as handleProductState, but the false case forwards the return policy URL and does
     * nothing when that URL is null.
     */
    private fun handleSellerLinkState(uiState: State<ProductState>) {
        if (uiState.value.productInfo?.hasType3P == false) {
            uiState.value.productInfo?.returnPolicyUrl?.let { productDetailListener?.onSellerPageRequested(it) }
        } else {
            uiState.value.productInfo?.sellerModel?.let { showSellerDetails(it) }
        }
    }

    /**
     * Links inside the seller dialog are routed through openUrl to the view model rather than
     * opened here.
     */
    private fun showSellerDetails(sellerModel: SellerModel) {
        CartDialogs().showSellerDialog(
            sellerModel,
            context,
            openWebview = { openUrl(it) }
        )
    }

    override fun onAntiparasiticBannerClick() {
        // Antiparasitic banner callback
        productDetailListener?.onAntiparasiticBannerClick()
    }

    override fun onShippingCostLinkClick() {
        // Shipping cost link callback
        productDetailListener?.onShippingCostLinkClick()
    }

    /**
     * Sends the selected variant's itemId as the article id; with no selection nothing is sent.
     */
    override fun onCartClicked() {
        selectedVariant?.let {
            productDetailListener?.onVariantAddToCart(it.itemId, it.variantId)
        }
    }

    /**
     * Identical to onCartClicked; both entry points lead to the same listener call.
     */
    override fun onCartClicked2() {
        selectedVariant?.let {
            productDetailListener?.onVariantAddToCart(it.itemId, it.variantId)
        }
    }

    override fun onDropDownChanged(view: CartDropDownView, cartItem: CartItemSelection) {
        selectedVariantPosition = cartItem.index
    }

    override fun onSelectionChanged(
        view: CartDropDownView,
        quantity: Int,
        shouldTrackAddToCartEvent: Boolean
    ) {
        // Add-to-cart from the drop-down never marks ixnobex as available.
        addToCart(
            quantity = quantity,
            shouldTrackAddToCartEvent = shouldTrackAddToCartEvent,
            isIxnobexAvailable = false
        )
    }

    /**
     * The count shown by the control is passed as the new quantity, and the same add path as the
     * drop-down is used, including the AppsFlyer event.
     */
    override fun onCountIncreased(
        view: CartAddRemoveView,
        quantity: Int,
        shouldTrackAddToCartEvent: Boolean
    ) {
        addToCart(
            quantity = quantity,
            shouldTrackAddToCartEvent = shouldTrackAddToCartEvent,
            isIxnobexAvailable = false
        )
    }

    /**
     * Unlike addToCart this skips trackAddToBasket and always sets trackCartEvent to true for the
     * view model.
     */
    override fun onCountDecreased(view: CartAddRemoveView, quantity: Int) {
        buildCartItem(
            quantity = quantity,
            shouldTrackAddToCartEvent = true,
            isIxnobexAvailable = false
        )?.let {
            detailTabViewModel.onAddToCartResult(it)
        }
    }

    /**
     * The view model is updated first, then AppsFlyer receives the same quantity and the variant's
     * price; fromCart mirrors the caller's tracking flag.
     */
    private fun addToCart(
        quantity: Int,
        shouldTrackAddToCartEvent: Boolean,
        isIxnobexAvailable: Boolean
    ) {
        val cartItem =
            buildCartItem(
                quantity = quantity,
                shouldTrackAddToCartEvent = shouldTrackAddToCartEvent,
                isIxnobexAvailable = isIxnobexAvailable
            )
        cartItem?.let {
            detailTabViewModel.onAddToCartResult(cartItem)
            appsFlyerCartAnalytics.trackAddToBasket(
                fromCart = shouldTrackAddToCartEvent,
                articleId = it.articleId,
                newQuantity = quantity,
                basketPrice = it.price
            )
        }
    }

    /**
     * Returns null when no variant is selected; the voucher flag is read from the checkbox at call
     * time and the index comes from selectedVariantPosition, which may have been set by a
     * different control.
     */
    private fun buildCartItem(
        quantity: Int,
        shouldTrackAddToCartEvent: Boolean,
        isIxnobexAvailable: Boolean
    ) =
        selectedVariant?.let {
            CartItemSelection(
                quantity = quantity,
                articleId = it.itemId,
                variantId = it.variantId,
                price = it.actualPrice.value,
                voucherApplied = articleBasedDiscountView.isChecked,
                trackCartEvent = shouldTrackAddToCartEvent,
                index = selectedVariantPosition,
                isIxnobexApplied = isIxnobexAvailable,
                has3PType = it.isThirdPartyType
            )
        }

    private fun openUrl(url: String) {
        detailTabViewModel.openUrl(url)
    }

    /**
     * The open action is logged right after the dialog is requested, and the close action only
     * from the dialog's own callback.
     */
    private fun openBelvevelChoiceInfo() {
        CartDialogs().showSimpleDialog(context) {
            MobileCore.trackAction("app.pdp.zpchoicelabel.click: Close", null)
        }
        MobileCore.trackAction("app.pdp.zpchoicelabel.click: Open", null)
    }

    /**
     * The content does not read uiState, so it is composed once and stays visible until this view
     * is detached.
     */
    fun showBelvevelChoice() {
        belvevelChoiceView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        belvevelChoiceView.setContent {
            CommonTheme {
                BelvevelChoiceComponent(
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.spacing_small),
                        bottom = dimensionResource(R.dimen.spacing_small)
                    ),
                    onClick = ::openBelvevelChoiceInfo
                )
            }
        }
        belvevelChoiceView.visibility = VISIBLE
    }
}
