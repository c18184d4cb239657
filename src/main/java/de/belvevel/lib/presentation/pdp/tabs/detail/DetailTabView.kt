/*
 * Shows one product's detail tab: an image gallery with a snapping pager and a position counter,
 * rating, variants, cart controls, an article discount checkbox, a comparison table and a
 * wish-list button. onFinishInflate looks up the child views and inflates the cart component into
 * the fixed CTA container. bind must be called before the other setters, because it fills the
 * lateinit config and analytics fields that later methods read. Choosing a variant stores
 * selectedVariant and selectedPosition, and every cart request is built from them. Cart changes
 * from either control go to VariantCartListener as CartChangeRequest objects and are then copied
 * into both controls, while other clicks go to ProductDetailListener.
 */
package de.belvevel.lib.presentation.pdp.tabs.detail

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.adobe.marketing.mobile.MobileCore
import com.google.android.material.floatingactionbutton.FloatingActionButton

import de.belvevel.R
import de.belvevel.lib.presentation.common.footer.FooterView
import de.belvevel.lib.api.model.contextapi.ContextConfig
import de.belvevel.lib.api.model.pdp.detail.AdditionalInfo
import de.belvevel.lib.api.model.pdp.detail.Picture
import de.belvevel.lib.api.model.pdp.detail.ProductDetailModel
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.presentation.cartoverview.CartOverviewActivity
import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout
import de.belvevel.lib.presentation.pdp.cartcomponent.CartAddRemoveView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartDropDownView
import de.belvevel.lib.presentation.pdp.cartcomponent.CartNotificationView

import oh.ProductImageAdapter

import rg.IxnobexUtils
import rg.CartAnalyticsTracker
import rg.CartChangeRequest
import app.model.ProductVariantData as ProductVariantDataModel
import rg.VariantCarouselAdapter
import rg.VariantListAdapter

import sh.CartLayoutSwitcher

import th.ProductComparisonTable

import yf.ContextConfigController
import yi.ProductNavigator
import ye.DpUtils

import aj.AppsFlyerCartAnalytics
import app.url.AppUrlBuilder
import gg.StringFormatter
import zi.DiscountStateHolder
import zi.FeatureToggles

import kotlin.math.max
import kotlin.math.min

/**
 * The view registers itself as the callback target of its child adapters, the footer, both cart
 * controls, the notification view and the table, so all their events pass through this class
 * before reaching the host listeners.
 */
class DetailTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle),
    VariantListAdapter.VariantListListener, ProductComparisonTable.ProductComparisonListener, FooterView.FooterListener,
    CartDropDownView.CartDropDownListener, CartAddRemoveView.CartAddRemoveListener,
    CartNotificationView.CartNotificationListener, View.OnClickListener, View.OnTouchListener,
    ProductImageAdapter.ImageAdapterListener {

    /**
     * This field and the next two are resolved in onFinishInflate from one of two id sets, chosen
     * by CartLayoutSwitcher.isNewLayout at inflation time.
     */
    private lateinit var ixnobexBannerContainer: ConstraintLayout
    private lateinit var ixnobexBannerText: TextView
    private lateinit var estimatedDeliveryDate: View
    private lateinit var estimatedDeliveryDateSubtitle: TextView
    private var variantHeading: TextView? = null
    private lateinit var recyclerViewVariantList: RecyclerView
    private lateinit var footerView: FooterView
    private lateinit var divider: View
    private lateinit var productComparisonHeading: TextView
    private lateinit var imgDisclaimer: ImageView
    private lateinit var legalDisclaimerLayout: TextView
    private lateinit var articleBasedDiscountView: AppCompatCheckBox
    /**
     * defaultCartLayout, notificationCartLayout, addRemoveLayout and dropDownLayout are the four
     * cart states inside the inflated cart component; each show* method passes its own layout
     * first to CartLayoutSwitcher.showLayouts, followed by the other three.
     */
    private lateinit var defaultCartLayout: View

    private lateinit var notificationCartLayout: View
    private lateinit var notificationDate: TextView

    // Ctas
    private lateinit var addRemoveLayout: View
    private lateinit var dropDownLayout: View
    private lateinit var addRemoveView: CartAddRemoveView
    private lateinit var dropDownView: CartDropDownView
    /**
     * Hosts the inflated cart component and is hidden by showVariantList, so the fixed cart
     * controls only appear in the carousel layout.
     */
    private lateinit var ctaFixed: FrameLayout

    // Gallery
    private lateinit var recyclerViewProductImages: RecyclerView
    private lateinit var productTitleView: TextView
    private lateinit var belvevelChoice: TextView

    /**
     * Shows the gallery position as "current/total", for example "2/5", and is written by the snap
     * helper and setImageList.
     */
    private lateinit var productCountLabel: TextView

    private lateinit var ratingBar: RatingBar
    private lateinit var totalRatings: TextView
    private lateinit var fabWishList: FloatingActionButton
    private lateinit var ixnobexLogo: IxnobexNameLayout
    /**
     * Readable from outside but assigned only in onFinishInflate; hideRecommendations is the only
     * method here that changes its visibility.
     */
    lateinit var recommendationsContainer: LinearLayout
        private set

    /**
     * Both lateinit fields are assigned in bind; calling showIxnobexBanner, showVariantList or the
     * cart update methods before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var contextConfig: ContextConfig
    private lateinit var appsFlyerCartAnalytics: AppsFlyerCartAnalytics
    private var variantCartListener: VariantCartListener? = null
    private var productDetailListener: ProductDetailListener? = null
    private var discountAppliedListener: DiscountAppliedListener? = null
    private var productImageAdapter: ProductImageAdapter? = null
    private var variantListAdapter: VariantListAdapter? = null
    private var additionalInfo: AdditionalInfo? = null
    /**
     * Set only by selectVariant; while it is null, every cart request and notify-me callback is
     * skipped.
     */
    private var selectedVariant: ProductVariantDataModel? = null
    private var selectedPosition = 0
    /**
     * Cached by updateArticleDiscount so resetArticleDiscount can rebuild the unapplied label
     * after the quantity drops to zero.
     */
    private var voucherDiscountText: String? = null
    private var variantCarouselAdapter: VariantCarouselAdapter? = null
    private var imageCount = 0
    /**
     * One-based index shown in the counter; bind resets it to 1 and the snap helper updates it on
     * each fling.
     */
    private var currentImagePosition = 0
    /**
     * Mirrors the last state applied by updateWishListButton, so animateWishList can tell when the
     * requested state is unchanged.
     */
    private var isInWishList = false
    /**
     * The custom getter builds a new helper on every read, so callers must read it once and keep
     * that instance.
     */
    private val snapHelper: LinearSnapHelper
        get() = object : LinearSnapHelper() {

            // Works out the next item one step from the centred one in the fling direction, only
            // to update the counter; the actual snap target still comes from the superclass.
            // Example with 5 items: centred position 2 and velocityX -300 give target 1 and label
            // "2/5"; centred position 4 and a forward fling give 5, clamped to 4, and label "5/5".
            override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
                // With no view to snap to, the counter is left unchanged and no snap happens.
                val centerView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
                val position = layoutManager.getPosition(centerView)
                var targetPosition = -1
                // && binds tighter than ||, so each axis is compared only with its own velocity;
                // with zero velocity on both, the target stays -1 and the clamp turns it into 0.
                if (layoutManager.canScrollHorizontally() && velocityX < 0 || layoutManager.canScrollVertically() && velocityY < 0) {
                    targetPosition = position - 1
                } else if (layoutManager.canScrollHorizontally() && velocityX > 0 || layoutManager.canScrollVertically() && velocityY > 0) {
                    targetPosition = position + 1
                }
                targetPosition = min(layoutManager.itemCount - 1, max(targetPosition, 0))
                currentImagePosition = targetPosition + 1
                productCountLabel.text = "$currentImagePosition/$imageCount"
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
            }
        }

    /**
     * The stepper value is set without a transition because this only switches state, not a user
     * change.
     */
    fun showAddRemoveCart(cartValue: Int) {
        CartLayoutSwitcher.showLayouts(addRemoveLayout, dropDownLayout, defaultCartLayout, notificationCartLayout)
        addRemoveView.setCartValueWithNoTransition(cartValue)
    }

    fun showDefaultCart() {
        CartLayoutSwitcher.showLayouts(defaultCartLayout, notificationCartLayout, addRemoveLayout, dropDownLayout)
    }

    fun showDropDownCart(selections: List<String>, cartValue: Int) {
        CartLayoutSwitcher.showLayouts(dropDownLayout, addRemoveLayout, defaultCartLayout, notificationCartLayout)
        dropDownView.setSpinnerItems(selections)
        dropDownView.setCartValueWithNoTransition(cartValue)
    }

    /**
     * The date text is replaced only when backInStockDate is non-null and non-empty; otherwise the
     * previous text stays. The result joins prefix and formatted date with ". ".
     */
    fun showNotification(productVariantDataModel: ProductVariantDataModel?) {
        CartLayoutSwitcher.showLayouts(notificationCartLayout, defaultCartLayout, addRemoveLayout, dropDownLayout)
        val resources = notificationCartLayout.context.resources
        productVariantDataModel?.backInStockDate?.takeIf { it.isNotEmpty() }?.let {
            val notificationTextPrefix = resources.getString(R.string.pdp_back_in_stock_date_prefix)
            val notificationText = resources.getString(R.string.pdp_back_in_stock_date, productVariantDataModel?.backInStockDate)
            notificationDate.text = "$notificationTextPrefix. $notificationText"
        }
    }

    /**
     * The tracking action is sent before the cart screen is launched.
     */
    private fun goToCart() {
        MobileCore.trackAction("app.pdp.click: go_to_cart", null)
        CartOverviewActivity.launch(context)
    }

    fun hideRecommendations() {
        recommendationsContainer.visibility = GONE
    }

    /**
     * The close callback handed to showZpChoiceInfo records the close action, and the open action
     * is recorded right after the show call.
     */
    private fun openZpChoiceInfo() {
        ProductNavigator().apply {
            showZpChoiceInfo(context) { MobileCore.trackAction("app.pdp.zpchoicelabel.click: Close", null) }
            MobileCore.trackAction("app.pdp.zpchoicelabel.click: Open", null)
        }
    }

    /**
     * Only called from setVariants when ixnobex is enabled and available for at least one
     * variant. The banner stays hidden otherwise.
     */
    private fun showIxnobexBanner() {
        val text = resources.getString(R.string.ixnobex_pdp_banner)
        // The configured name may be null, and it is passed to the formatter as it is.
        val formattedText = StringFormatter.format(text, contextConfig.ixnobex?.name)
        ixnobexBannerText.text = formattedText
        ixnobexBannerContainer.setOnClickListener {
            openIxnobexPage(contextConfig)
        }
        ixnobexBannerContainer.visibility = VISIBLE
    }

    /**
     * Must run after onFinishInflate because it uses the views resolved there. It stores config
     * and analytics, then sets up the delivery date row, the footer, the image pager with its
     * adapter and snap helper, the wish-list button and the customer photos row, which depends on
     * a feature toggle.
     */
    fun bind(contextConfig: ContextConfig, appsFlyerCartAnalytics: AppsFlyerCartAnalytics) {
        this@DetailTabView.contextConfig = contextConfig
        this@DetailTabView.appsFlyerCartAnalytics = appsFlyerCartAnalytics
        estimatedDeliveryDate.visibility = VISIBLE
        estimatedDeliveryDate.setOnClickListener {
            productDetailListener?.onDeliveryDateClicked()
        }
        // If order, minEdd or maxEdd is null, Kotlin's toString on the nullable gives the text
        // "null", which ends up in the subtitle.
        estimatedDeliveryDateSubtitle.text = resources.getString(R.string.top_animation_delivery_date_subtitle, contextConfig.order?.minEdd.toString(), contextConfig.order?.maxEdd.toString())
        footerView.bind(AppUrlBuilder.imageUrl(contextConfig.antiParasiticBanner?.bannerImageUrl), this)
        recyclerViewProductImages.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerViewProductImages.itemAnimator = DefaultItemAnimator()
        productImageAdapter = ProductImageAdapter(context, this@DetailTabView)
        recyclerViewProductImages.adapter = productImageAdapter

        recyclerViewProductImages.isNestedScrollingEnabled = false
        // attach snap helper so that we always have a full image scrolled
        val SnapHelper = snapHelper
        SnapHelper.attachToRecyclerView(recyclerViewProductImages)

        // set wish list button background to white
        fabWishList.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context,
            R.color.white
        ))

        fabWishList.setOnClickListener { productDetailListener?.onWishListClicked() }

        // Starts the counter at the first image, so a later setImageList with 4 images shows
        // "1/4".
        currentImagePosition = 1
        // These two views are looked up here rather than in onFinishInflate; the text view gets
        // this as its touch listener only when customer photos are enabled.
        val reviewCustomerPhotosDivider = findViewById<View>(R.id.separator_id)
        val tvCustomerView = findViewById<TextView>(R.id.customer_picture_view_id)
        if(FeatureToggles.isCustomerPhotosEnabled()) {
            reviewCustomerPhotosDivider.visibility = VISIBLE
            tvCustomerView.visibility = VISIBLE
            tvCustomerView.setOnTouchListener(this)
        } else {
            reviewCustomerPhotosDivider.visibility = GONE
            tvCustomerView.visibility = GONE
        }
    }

    /**
     * The count is shown in parentheses, so 42 becomes "(42)".
     */
    fun setRating(rating: Float, totalCount: Int) {
        ratingBar.visibility = VISIBLE
        ratingBar.rating = rating

        totalRatings.text = "($totalCount)"
    }

    /**
     * The global layout flag decides between the horizontal carousel and the vertical list; the
     * banner is added only when the feature is enabled and at least one variant offers it.
     */
    fun setVariants(variantList: MutableList<ProductVariantDataModel>, isIxnobexEnabled: Boolean) {
        if (CartLayoutSwitcher.isNewLayout) {
            showVariantCarousel(isIxnobexEnabled, variantList)
        } else {
            showVariantList(isIxnobexEnabled, variantList)
        }
        if (isIxnobexEnabled && IxnobexUtils.isIxnobexAvailable(variantList)) {
            showIxnobexBanner()
        }
    }

    /**
     * Sets up a horizontal carousel with 16dp start and 10dp end padding. Adapter callbacks route
     * a selection to selectVariant, also report a tracking event, and scroll the list. Ixnobex
     * availability is evaluated against the same list each time a variant is picked.
     */
    private fun showVariantCarousel(isIxnobexEnabled: Boolean, variants: MutableList<ProductVariantDataModel>) {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewVariantList.setPadding(DpUtils.dpToPx(this, 16f), 0, DpUtils.dpToPx(this, 10f), 0)
        recyclerViewVariantList.layoutManager = layoutManager
        variantCarouselAdapter = VariantCarouselAdapter(
            {data, position ->  selectVariant(data, position, isIxnobexEnabled && IxnobexUtils.isIxnobexAvailable(variants)) },
            { trackSelectVariant() } ,
            { onItemSelected -> scrollToVariant(onItemSelected) }
        )
        variantCarouselAdapter?.items = variants
        recyclerViewVariantList.adapter = variantCarouselAdapter

        legalDisclaimerLayout.visibility = VISIBLE
        if (isIxnobexEnabled && IxnobexUtils.isIxnobexAvailable(variants)){
            // The logo is shown and made clickable only when the feature is both enabled and
            // available for these variants.
            ixnobexLogo.setVisibility(View.VISIBLE)
            ixnobexLogo.setOnClickListener(View.OnClickListener { openIxnobexPage(contextConfig) })
        }
    }

    /**
     * The list adapter gets this view as its VariantListListener and the analytics instance from
     * bind, so bind must come first.
     */
    private fun showVariantList(isIxnobexEnabled: Boolean, variantList: MutableList<ProductVariantDataModel>) {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerViewVariantList.layoutManager = layoutManager
        variantListAdapter = VariantListAdapter(variantList, this, appsFlyerCartAnalytics, isIxnobexEnabled)
        recyclerViewVariantList.setAdapter(variantListAdapter)
        ctaFixed.visibility = GONE
    }

    private fun trackSelectVariant() {
        MobileCore.trackAction("app.pdp.click: select_variant", null)
    }

    private fun updateArticleDiscount(variant: ProductVariantDataModel, isIxnobexAvailable: Boolean) {
        // With no voucher text or no article discount, the checkbox is hidden and no click handler
        // is installed for this variant.
        if (variant.voucherDiscount == null || !variant.hasArticleDiscount) {
            articleBasedDiscountView.visibility = GONE
            return
        }
        articleBasedDiscountView.visibility = VISIBLE
        voucherDiscountText = variant.voucherDiscount
        val context = articleBasedDiscountView.context
        val resources = context.resources
        val baseDiscountText = resources.getString(R.string.apply_article_based_voucher)
        val appliedDiscountText = resources.getString(R.string.article_based_voucher_applied)
        // Both labels fill the "{voucher_discount}" placeholder with the voucher text, so a
        // voucher of "10%" is placed into the apply and the applied strings.
        val discountMessage = voucherDiscountText?.let { baseDiscountText.replace("{voucher_discount}", it) }
        val appliedDiscountMessage = voucherDiscountText?.let { appliedDiscountText.replace("{voucher_discount}", it) }
        // isArticleDiscountApplied is nullable, and only true counts as applied.
        if (variant.isArticleDiscountApplied == true) {
            articleBasedDiscountView.text = appliedDiscountMessage
            articleBasedDiscountView.isChecked = true
        } else {
            articleBasedDiscountView.text = discountMessage
            articleBasedDiscountView.isChecked = false
        }
        // CompoundButton toggles before calling the click listener, so isChecked here is already
        // the new state. The handler updates the label and the global DiscountStateHolder flag,
        // notifies the discount listener with the variant's articleCode, then asks for a cart
        // update with the new discount value.
        articleBasedDiscountView.setOnClickListener { v ->
            val isChecked = articleBasedDiscountView.isChecked
            if (isChecked) {
                articleBasedDiscountView.text = appliedDiscountMessage
                DiscountStateHolder.articleDiscountApplied = true

            } else {
                articleBasedDiscountView.text = discountMessage
                DiscountStateHolder.articleDiscountApplied = false
            }
            if(discountAppliedListener!=null) {
                discountAppliedListener!!.onDiscountApplied(isChecked, v.context, variant.articleCode)
            }
            // Trigger Update Cart with altered discount value
            updateCart(variant, isIxnobexAvailable)
        }
        // The selected flag can force the box checked after the applied state was handled above.
        if (variant.isArticleDiscountSelected) {
            articleBasedDiscountView.isChecked = true
        }
    }

    /**
     * Marks the model selected, stores it with its adapter position for later cart requests, tells
     * the host, and then rebuilds the discount checkbox for this variant.
     */
    private fun selectVariant(productVariantDataModel: ProductVariantDataModel, position: Int, isIxnobexAvailable: Boolean) {
        productVariantDataModel.markSelected()
        selectedVariant = productVariantDataModel
        selectedPosition = position
        // Tell upper layer what happened
        variantCartListener?.onVariantSelected(productVariantDataModel)
        updateArticleDiscount(productVariantDataModel, isIxnobexAvailable)
    }

    private fun scrollToVariant(position: Int) {
        // Positions 0 and 1 are left as they are. scrollToPosition is only called from position 2 onward.
        if (position >= 2) {
            recyclerViewVariantList.scrollToPosition(position)
        }
    }

    /**
     * List adapter callbacks are forwarded to the host listeners; unset listeners simply drop the
     * event.
     */
    override fun onVariantNotifyRequested(articleId: Int, variantId: Int) {
        productDetailListener?.onNotifyMeClicked(articleId, variantId)
    }

    override fun onAddRemoveRequested(view: CartAddRemoveView, item: CartChangeRequest) {
        variantCartListener?.onAddRemoveRequested(view, item)
    }

    /**
     * The add/remove "item" request goes to onAddRemoveItemChanged, unlike onAddRemoveRequested
     * above, which keeps the same name on the host side.
     */
    override fun onAddRemoveItemRequested(view: CartAddRemoveView, item: CartChangeRequest) {
        variantCartListener?.onAddRemoveItemChanged(view, item)
    }

    override fun onDropDownItemRequested(view: CartDropDownView, item: CartChangeRequest) {
        variantCartListener?.onDropDownItemChanged(view, item)
    }

    /**
     * Trigger refresh of Cart from any of the 2 controls
     */
    private fun updateCart(variant: ProductVariantDataModel, isIxnobexAvailable: Boolean) {
        // A variant that is not in the cart gets no request, so toggling the discount then only
        // changes the checkbox, its label and the global flag.
        if (variant.quantity <= 0) {
            return
        }
        // Variants without quantity options use the stepper's current count; the others use the
        // drop-down path. Both send trackAddToCartEvent as false.
        if (variant.quantityOptions == null) {
            if (selectedVariant != null) {
                variantCartListener?.onAddRemoveRequested(addRemoveView, CartChangeRequest(addRemoveView.cartProductCount,
                    selectedVariant!!.articleId, selectedVariant!!.variantId, selectedVariant!!.price,
                    articleBasedDiscountView.isChecked,
                    false,
                    selectedPosition,
                    isIxnobexAvailable))
            }
        } else {
            // The drop-down selection wins when positive. Example: quantity 2 with selection 0
            // sends 2, and selection 3 sends 3.
            var finalQuantity = variant.quantity
            if (dropDownView.selectedItemValue > 0) {
                finalQuantity = dropDownView.selectedItemValue
            }
            if (selectedVariant != null) {
                variantCartListener?.onDropDownItemChanged(dropDownView, CartChangeRequest(finalQuantity,
                    selectedVariant!!.articleId, selectedVariant!!.variantId, selectedVariant!!.price,
                    articleBasedDiscountView.isChecked,
                    false,
                    selectedPosition,
                    isIxnobexAvailable))
            }
        }
    }

    /**
     * When the count drops to zero or below, the view goes back to the default cart. This path
     * always reports Ixnobex as unavailable, resets the discount checkbox only for an exact zero,
     * and then syncs both controls.
     */
    override fun onAddRemoveCountChanged(view: CartAddRemoveView, count: Int) {
        if (count <= 0) {
            showDefaultCart()
        }
        if (selectedVariant != null) {
            variantCartListener?.onAddRemoveItemChanged(view, CartChangeRequest(count,
                selectedVariant!!.articleId, selectedVariant!!.variantId, selectedVariant!!.price,
                articleBasedDiscountView.isChecked,
                false,
                selectedPosition,
                false))
        }
        resetArticleDiscount(view.context, count)
        syncCartValues(count)
    }

    /**
     * Unlike onAddRemoveCountChanged, this goes through updateAddRemoveCart, so analytics is
     * recorded, and it leaves the discount checkbox alone.
     */
    override fun onAddRemoveChanged(view: CartAddRemoveView, count: Int, trackAddToCartEvent: Boolean) {
        if (count <= 0) {
            showDefaultCart()
        }
        updateAddRemoveCart(view, count, trackAddToCartEvent, false)
        syncCartValues(count)
    }

    /**
     * The discount checkbox is reset only inside the zero-or-below branch, and
     * resetArticleDiscount itself acts only for an exact zero.
     */
    override fun onDropDownCountChanged(view: CartDropDownView, count: Int, trackAddToCartEvent: Boolean) {
        if (count <= 0) {
            showDefaultCart()
            resetArticleDiscount(view.context, count)
        }
        updateDropDownCart(view, count, trackAddToCartEvent, false)
        syncCartValues(count)
    }

    /**
     * Called after every count change, so switching between the stepper and the drop-down shows
     * the same number.
     */
    private fun syncCartValues(cartCount: Int) {
        // this ensures that both Carts have the same value
        addRemoveView.setCartValueWithNoTransition(cartCount)
        dropDownView.setCartValueWithNoTransition(cartCount)
    }

    /**
     * Does nothing without a selected variant, so no request and no analytics are sent. Otherwise
     * the host request and the analytics call get the same count and price.
     */
    private fun updateAddRemoveCart(view: CartAddRemoveView, count: Int, trackAddToCartEvent: Boolean, isIxnobexAvailable: Boolean) {
        if (selectedVariant != null) {
            val price = selectedVariant!!.price
            // Tell upper layer
            variantCartListener?.onAddRemoveRequested(view, CartChangeRequest(count, selectedVariant!!.articleId,
                selectedVariant!!.variantId, price, articleBasedDiscountView.isChecked, trackAddToCartEvent,
                selectedPosition, isIxnobexAvailable))
            CartAnalyticsTracker.track(appsFlyerCartAnalytics, trackAddToCartEvent, selectedVariant!!.articleId, count, price)
        }
    }

    /**
     * Same as updateAddRemoveCart but routed to onDropDownItemChanged with the drop-down view.
     */
    private fun updateDropDownCart(view: CartDropDownView, count: Int, trackAddToCartEvent: Boolean, isIxnobexAvailable: Boolean) {
        if (selectedVariant != null) {
            val price = selectedVariant!!.price
            // Tell upper layer
            variantCartListener?.onDropDownItemChanged(view, CartChangeRequest(count, selectedVariant!!.articleId,
                selectedVariant!!.variantId, price, articleBasedDiscountView.isChecked, trackAddToCartEvent,
                selectedPosition, isIxnobexAvailable))
            CartAnalyticsTracker.track(appsFlyerCartAnalytics, trackAddToCartEvent, selectedVariant!!.articleId, count, price)
        }
    }

    /**
     * The host is told first, then the navigator opens the page with the configured name, which
     * may be null.
     */
    private fun openIxnobexPage(contextConfig: ContextConfig) {
        productDetailListener?.onIxnobexClicked()
        val productNavigator = ProductNavigator()
        productNavigator.openIxnobex(context, contextConfig.ixnobex?.name)
    }

    /**
     * Acts only for a count of exactly zero: the box is unchecked and the label is rebuilt from
     * the cached voucher text, or set to null if none was cached.
     */
    private fun resetArticleDiscount(context: Context, count: Int) {
        // quantity is zero so clear the apply discount checkbox value
        if (count == 0) {
            val resources = context.resources
            articleBasedDiscountView.isChecked = false
            val baseDiscountText = resources.getString(R.string.apply_article_based_voucher)

            val discountMessage =
                if (voucherDiscountText != null) baseDiscountText.replace(
                    "{voucher_discount}",
                    voucherDiscountText!!
                ) else null

            articleBasedDiscountView.text = discountMessage
        }
    }

    /**
     * Reveals the divider and heading hidden in onFinishInflate, then builds a new table with this
     * view as its listener and renders it into the horizontal scroll view; each call builds a
     * fresh table.
     */
    fun showProductComparison(productsData: List<ProductDetailModel>, contextConfigController: ContextConfigController) {
        divider.visibility = VISIBLE
        productComparisonHeading.visibility = VISIBLE

        val contextConfig = contextConfigController.contextConfig
        val productComparisonTable = ProductComparisonTable(context, productsData, contextConfig, this)
        val comparisonTableView: HorizontalScrollView = findViewById(R.id.table_product_comparison)
        productComparisonTable.render(comparisonTableView)
    }

    /**
     * Comparison, image and footer callbacks are passed on only when a ProductDetailListener is
     * set.
     */
    override fun onProductSelected(pid: String) {
        if (productDetailListener != null) {
            productDetailListener!!.onProductSelected(pid)
        }
    }

    override fun onImageItemClicked(v: View, position: Int) {
        if (productDetailListener != null) {
            productDetailListener!!.onImageClicked(position)
        }
    }

    override fun onHelpClicked() {
        if (productDetailListener != null) {
            productDetailListener!!.onHelpClicked()
        }
    }

    override fun onReturnsClicked() {
        if (productDetailListener != null) {
            productDetailListener!!.onReturnsClicked()
        }
    }

    /**
     * Both notify-me entry points report the selected variant's ids and do nothing before a
     * variant has been selected.
     */
    override fun onNotifyMeClicked() {
        selectedVariant?.let { selectedVariant ->
            productDetailListener?.onNotifyMeClicked(
                selectedVariant.articleId,
                selectedVariant.variantId
            )
        }
    }

    override fun onNotifyMeTapped() {
        selectedVariant?.let { selectedVariant ->
            productDetailListener?.onNotifyMeClicked(
                selectedVariant.articleId,
                selectedVariant.variantId
            )
        }
    }

    override fun onYoutubeLinkClicked(youtubeLink: String, position: Int) {
        if (productDetailListener != null) {
            productDetailListener!!.onYoutubeClicked(youtubeLink, position)
        }
    }

    /**
     * Replaces the carousel items but redraws only the selected position; it does nothing while no
     * carousel adapter exists, as when only the list layout was set up.
     */
    fun updateVariants(variantList: MutableList<ProductVariantDataModel>) {
        variantCarouselAdapter?.let {
            it.items = variantList
            it.notifyItemChanged(selectedPosition)
        }
    }

    /**
     * Click routing for the views inside the inflated cart component, which all register this view
     * as their OnClickListener.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_addRemove_goToCart, R.id.btn_dropDown_goToCart -> goToCart()
            R.id.default_cartView -> onDefaultCartClicked()
            R.id.relative_btn_notify -> onNotifyMeClicked()
        }
    }

    /**
     * The first tap on the default cart starts at quantity 1 and sends a request with
     * trackAddToCartEvent true. Without a selected variant, quantityOptions is null, so the
     * stepper is shown but updateAddRemoveCart sends nothing.
     */
    fun onDefaultCartClicked() {
        val quantityOptions = selectedVariant?.quantityOptions
        if (quantityOptions == null) {
            showAddRemoveCart(1)
            updateAddRemoveCart(addRemoveView, 1, true, false)
        } else {
            showDropDownCart(quantityOptions, 1)
            updateDropDownCart(dropDownView, 1, true, false)
        }
    }

    /**
     * Resolves all child views, then inflates the cart component and puts the add/remove and
     * drop-down views into their containers, with this view as the listener of each. The cart
     * component goes into the fixed CTA wrapper, and comparison views start hidden until
     * showProductComparison.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (CartLayoutSwitcher.isNewLayout) {
            ixnobexBannerContainer = findViewById(R.id.ixnobex_new_banner_container)
            ixnobexBannerText = findViewById(R.id.ixnobex_new_banner_text)
            estimatedDeliveryDate = findViewById(R.id.new_estimated_delivery_date)
        } else {
            ixnobexBannerContainer = findViewById(R.id.ixnobex_banner_container)
            ixnobexBannerText = findViewById(R.id.ixnobex_banner_text)
            estimatedDeliveryDate = findViewById(R.id.estimated_delivery_date)
        }
        estimatedDeliveryDateSubtitle = findViewById(R.id.estimated_delivery_date_subtitle)
        variantHeading = findViewById(R.id.product_variant_heading)
        recyclerViewVariantList = findViewById(R.id.product_variant_list)
        footerView = findViewById(R.id.footer_view)
        divider = findViewById(R.id.product_comparison_divider)
        productComparisonHeading = findViewById(R.id.product_comparison_heading)
        recommendationsContainer = findViewById(R.id.recommendations_container)
        imgDisclaimer = findViewById(R.id.img_disclaimer)
        legalDisclaimerLayout = findViewById(R.id.legalDisclaimer_layout)
        articleBasedDiscountView = findViewById(R.id.checkbox_articleBasedDiscount)
        fabWishList = findViewById(R.id.fab_wish_list)
        totalRatings = findViewById(R.id.total_ratings)
        ratingBar = findViewById(R.id.product_rating)
        recyclerViewProductImages = findViewById(R.id.recycler_view)
        productCountLabel = findViewById(R.id.image_lbl_count)
        productTitleView = findViewById(R.id.product_title_id)
        belvevelChoice = findViewById(R.id.tv_belvevel_choice_pdp)
        belvevelChoice.setOnClickListener {
            openZpChoiceInfo()
        }
        ixnobexLogo = findViewById(R.id.ixnobex_layout_logo)
        // Init layout
        val variantCartLayout = LayoutInflater.from(context).inflate(R.layout.pdp_variant_cart_component_layout, this, false)
        defaultCartLayout = variantCartLayout.findViewById(R.id.default_cartView)
        notificationCartLayout = variantCartLayout.findViewById(R.id.notify_cartView)
        notificationDate = variantCartLayout.findViewById(R.id.txt_notification_date)
        addRemoveLayout = variantCartLayout.findViewById(R.id.cart_AddRemoveLayout)
        dropDownLayout = variantCartLayout.findViewById(R.id.cart_DropDownLayout)
        val goToCartBtn1: Button = variantCartLayout.findViewById(R.id.btn_addRemove_goToCart)
        val goToCartBtn2: Button = variantCartLayout.findViewById(R.id.btn_dropDown_goToCart)
        val notifyMeButton: RelativeLayout = variantCartLayout.findViewById(R.id.relative_btn_notify)

        // Listeners
        defaultCartLayout.setOnClickListener(this)
        notificationCartLayout.setOnClickListener(this)
        goToCartBtn2.setOnClickListener(this)
        goToCartBtn1.setOnClickListener(this)
        notifyMeButton.setOnClickListener(this)
        ratingBar.setOnTouchListener(this)

        // Init CTA: addRemove & dropDown
        val addRemoveContainer: FrameLayout = variantCartLayout.findViewById(R.id.cart_addRemove_containerView)
        // The stepper is inflated unattached, wired to this view, then added to its container by
        // hand.
        addRemoveView = LayoutInflater.from(context).inflate(R.layout.view_add_remove_cart, addRemoveContainer, false) as CartAddRemoveView
        addRemoveView.setCartAddRemoveViewListener(this)
        addRemoveContainer.addView(addRemoveView)

        // Add DropDown layout
        val dropDownContainer: FrameLayout = variantCartLayout.findViewById(R.id.cart_dropDown_containerView)
        dropDownView = LayoutInflater
            .from(context)
            .inflate(R.layout.view_dropdown_cart, dropDownContainer, false) as CartDropDownView
        dropDownView.setCartDropDownViewListener(this)
        dropDownContainer.addView(dropDownView)

        // Add layout to CTA wrapper
        ctaFixed = findViewById(R.id.ctas_pdp)
        ctaFixed.addView(variantCartLayout)

        // Product comparison stays hidden until it is shown
        divider.visibility = GONE
        productComparisonHeading.visibility = GONE
    }

    /**
     * Acts only on ACTION_UP but returns true for every event, so the touched views never handle
     * touches themselves, and dragging on the rating bar does not change its rating.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            when (v.id) {
                R.id.customer_picture_view_id -> {
                    productDetailListener?.onCustomerPicturesClicked()
                }
                R.id.product_rating -> {
                    productDetailListener?.onRatingClicked()
                }
                else -> {
                    // Do Nothing
                }
            }
        }
        return true
    }

    /**
     * Keeps the info and shows the disclaimer image; a tap records an action and opens info.link
     * in the web activity.
     */
    fun setDisclaimer(info: AdditionalInfo) {
        this.additionalInfo = info
        imgDisclaimer.visibility = VISIBLE
        imgDisclaimer.setOnClickListener {
            MobileCore.trackAction("app.pdp.click: antiparasitic", null)
            BaseWebActivity.startWebActivity(context, info.link)
        }
    }

    fun setDiscountAppliedListener(listener: DiscountAppliedListener?) {
        discountAppliedListener = listener
    }

    /**
     * Rebuilds the counter with the current position, for example "1/4" right after bind with 4
     * images, then reloads the whole adapter.
     */
    fun setImageList(images: MutableList<Picture?>) {
        imageCount = images.size
        productCountLabel.text = "$currentImagePosition/$imageCount"
        productImageAdapter?.setImages(images)
        productImageAdapter?.notifyDataSetChanged()
    }

    fun setProductTitle(title: String?) {
        // Flags 0 mean legacy HTML mode; a null title clears the text.
        productTitleView.text = if (title == null) null else HtmlCompat.fromHtml(title, 0)
    }

    private fun setWishListButton(isInWishList: Boolean) {
        updateWishListButton(isInWishList, fabWishList)
    }

    /**
     * Sets icon and content description for the state, sends an accessibility focus event so the
     * change is announced, and records the state for animateWishList.
     */
    private fun updateWishListButton(isInWishList: Boolean, wishListButton: ImageButton) {
        if (isInWishList) {
            wishListButton.setImageResource(R.drawable.heart_full_mid)
            wishListButton.contentDescription = context.resources.getString(R.string.accessibility_npdp_remove_from_saved_products)
        } else {
            wishListButton.setImageResource(R.drawable.heart_mid)
            wishListButton.contentDescription = context.resources.getString(R.string.accessibility_npdp_add_to_saved_products)
        }

        wishListButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        this.isInWishList = isInWishList
    }

    /**
     * With animation, the new state is applied when the bounce ends; if the state is unchanged,
     * the duration is set to 0, so the end callback comes without a visible bounce. Without
     * animation, the state is applied at once.
     */
    fun animateWishList(currentState: Boolean, withAnimation: Boolean) {
        if (withAnimation) {
            val bounceSize = AnimationUtils.loadAnimation(context, R.anim.bounce_size)
            bounceSize.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    // update the button to the new state
                    setWishListButton(currentState)
                }

                override fun onAnimationRepeat(animation: Animation) {
                    // Do nothing
                }

                override fun onAnimationStart(animation: Animation) {
                    // Do nothing
                }
            })
            if (isInWishList == currentState) {
                bounceSize.duration = 0
            }
            fabWishList.startAnimation(bounceSize)
        } else {
            setWishListButton(currentState)
        }
    }

    fun setVariantCartListener(listener: VariantCartListener?) {
        variantCartListener = listener
    }

    fun setProductDetailViewListener(listener: ProductDetailListener?) {
        this.productDetailListener = listener
    }

    fun showBelvevelChoice() {
        belvevelChoice.visibility = VISIBLE
    }

    /**
     * Implemented by the host screen; every call from this view is null-safe, so events are
     * dropped while no listener is set.
     */
    interface ProductDetailListener {

        fun onNotifyMeClicked(articleId: Int, variantId: Int)
        fun onWishListClicked()
        fun onRatingClicked()
        fun onYoutubeClicked(youtubeLink: String, position: Int)
        fun onCustomerPicturesClicked()
        fun onProductSelected(pid: String)
        fun onImageClicked(position: Int)
        fun onHelpClicked()
        fun onDeliveryDateClicked()
        fun onReturnsClicked()
        fun onIxnobexClicked()
    }

    /**
     * Called from the discount checkbox click with the new checked state and the variant's
     * articleCode.
     */
    interface DiscountAppliedListener {
        fun onDiscountApplied(isChecked: Boolean, context: Context, articleId: String)
    }

    /**
     * Receives cart requests; which method is called depends on the control that made the change
     * and on the variant's quantityOptions.
     */
    interface VariantCartListener {
        fun onAddRemoveItemChanged(view: CartAddRemoveView, item: CartChangeRequest)
        fun onDropDownItemChanged(view: CartDropDownView, item: CartChangeRequest)
        fun onAddRemoveRequested(view: CartAddRemoveView, item: CartChangeRequest)
        fun onVariantSelected(productVariantDataModel: ProductVariantDataModel)
    }
}
