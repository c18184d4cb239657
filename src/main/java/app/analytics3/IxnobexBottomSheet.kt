/*
 * Shows a bottom sheet for one IxnoBex. The constructor inflates the layout, binds the labels, the
 * shipping and first-order notices, the list of discounted articles and the frequency picker, then
 * shows the sheet and tracks that it opened. Two fields carry state between listeners.
 * selectedInterval holds the interval that Save reports, and removeRequested stops the dismiss
 * listener from tracking a close click after Save or Cancel. Picking a frequency updates the
 * interval text and the summary, hides the picker, and makes the sheet draggable again.
 */
package app.analytics3

import de.belvevel.R
import android.content.Context
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.SpannableString
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.IxnobexBottomSheetBinding
import app.cart.articles.CartTracking
import app.cart.dialog.CartDialogs
import app.dialogs.DisplayUtils
import app.dialogs.ItemSpacingDecoration
import app.dialogs.UiUtils
import app.dialogs.wrapInParentheses
import app.format.replaceAboName
import app.analytics3.AboOverlayTracker.INSTANCE as AboOverlayTracker
import app.analytics3.IxnobexUtil as IxnobexFormatter
import app.util2.withBullet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.cart.IxnoBex
import de.belvevel.lib.api.model.contextapi.StaticConfig

/**
 * Sheet for configuring an ixnobex. Constructing it binds all content, shows the sheet and
 * tracks that the overlay was opened, so callers never call show().
 */
class IxnobexBottomSheet(
    articles: List<Article>,
    private val context: Context,
    private val staticConfig: StaticConfig,
    private val ixnoBex: IxnoBex,
    private val ixnobexUtil: IxnobexFormatter,
    private val cartOverviewTracking: CartTracking,
    private val onRemoveAllAboProducts: () -> Unit,
    private val onSaveIxnobexInterval: (Int) -> Unit,
) : BottomSheetDialog(context) {
    companion object

    // Set when the sheet is closed through a button, so the dismissal is not tracked as a close click
    private var removeRequested = false
    /**
     * Assigned first thing in bindContent; every other method reads it, so none may run before
     * bindContent.
     */
    private lateinit var binding: IxnobexBottomSheetBinding
    /**
     * Starts as the server's interval and changes only through onIntervalSelected. While it is
     * null, Save just dismisses the sheet.
     */
    private var selectedInterval: Int? = ixnoBex.interval

    init {
        bindContent(articles, ixnoBex)
        setDismissListener()
    }

    /**
     * Despite its name, this collapses or expands the article list rvArticles. It does so by
     * switching the height between 0 and WRAP_CONTENT, and the delayed transition on the root view
     * animates the change. The click listener on tvYourAboProducts treats a measured height of 0
     * as collapsed.
     */
    private fun setFrequenciesExpanded(expanded: Boolean) {
        val rootView = binding.root.rootView
        TransitionManager.beginDelayedTransition(rootView as ViewGroup)

        val frequencyRecyclerView = binding.rvArticles
        val layoutParams = frequencyRecyclerView.layoutParams
            as ConstraintLayout.LayoutParams
        layoutParams.height = if (expanded) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        frequencyRecyclerView.layoutParams = layoutParams
    }

    private fun getAboText(@StringRes stringRes: Int): String {
        val aboName = staticConfig.websites.aboName
        return replaceAboName(context.getString(stringRes), aboName)
    }

    /**
     * The summary is rebuilt from a copy of the original IxnoBex with only the interval replaced,
     * so the discount labels stay the server's values. The picker is set to GONE before
     * toggleFrequencies runs, because toggleFrequencies reads that visibility to choose the down
     * icon and re-enable dragging.
     */
    private fun onIntervalSelected(interval: Int) {
        selectedInterval = interval
        binding.tvFrequency.text = context.getString(R.string.ixnobex_days, interval.toString())
        updateIntervalSummary(ixnoBex.copy(interval = interval))
        binding.rvFrequencies.visibility = View.GONE
        toggleFrequencies()
        AboOverlayTracker.trackIntervalSelection(interval)
    }

    /**
     * The bullet gap is the small_margin dimension truncated to whole pixels.
     */
    private fun createHighlightedText(text: String): SpannableString {
        val bulletGapPx = context.resources.getDimension(R.dimen.small_margin).toInt()
        val bulletColor = ContextCompat.getColor(context, R.color.blue)
        return text.withBullet(bulletGapPx, bulletColor, 3)
    }

    /**
     * Dismissing fires the dismiss listener, so closing through here counts as a close click
     * unless a button has already set removeRequested.
     */
    fun dismissSheet() {
        dismiss()
    }

    /**
     * Called once from bindContent; calling it again would add a second spacing decoration.
     */
    private fun setupArticleList(articles: List<Article>) {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvArticles.layoutManager = layoutManager
        binding.rvArticles.adapter = ArticleAdapter(context, staticConfig, articles)
        binding.rvArticles.addItemDecoration(
            ItemSpacingDecoration(context.resources.getDimension(R.dimen.spacing).toInt()),
        )
    }

    /**
     * While dragging is off, swipes inside the sheet do not move or close it.
     */
    private fun setDraggable(draggable: Boolean) {
        behavior.isDraggable = draggable
    }

    private fun bindClickListeners() {
        binding.btnClose.setOnClickListener { dismissSheet() }

        // removeRequested is set before the callback, so a dismissal caused by the removal is not
        // tracked as a close click.
        binding.btnCancelAbo.setOnClickListener {
            removeRequested = true
            AboOverlayTracker.trackRemoveAbo()
            onRemoveAllAboProducts()
        }

        binding.tvYourAboProducts.setOnClickListener {
            val expanding = binding.rvArticles.height == 0
            if (expanding) AboOverlayTracker.trackYourAboProducts()
            updateToggleIcon(expanding)
            setFrequenciesExpanded(expanding)
        }

        binding.btnSaveFrequency.setOnClickListener {
            removeRequested = true
            AboOverlayTracker.trackSave()
            // With no interval selected, Save dismisses the sheet without calling back;
            // removeRequested still suppresses close tracking.
            selectedInterval?.let { onSaveIxnobexInterval(it) } ?: dismissSheet()
        }
    }

    /**
     * The initial highlight comes from the server interval. indexOf gives -1 when that interval is
     * missing from the list, and so does a null interval. Example: frequencies [14, 28, 56] with
     * interval 28 give position 1, and tapping position 2 selects 56.
     */
    private fun setupFrequencies(frequencies: List<Int>) {
        val daysList = frequencies.map {
            context.getString(R.string.ixnobex_frequency_item, it.toString())
        }
        binding.rvFrequencies.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // With no item animator, selection changes redraw rows at once instead of animating.
        binding.rvFrequencies.itemAnimator = null

        val selectedPosition =
            ixnoBex.interval?.let { frequencies.indexOf(it) } ?: -1

        binding.rvFrequencies.adapter = FrequencyAdapter(
            context,
            daysList,
            selectedPosition,
        ) { position ->
            onIntervalSelected(frequencies[position])
        }
    }

    private fun setDismissListener() {
        setOnDismissListener {
            if (!removeRequested) {
                AboOverlayTracker.trackCloseClick()
            }
        }
    }

    private fun bindLabels() {
        binding.tvTitle.text = getAboText(R.string.aboconfig_title)
        binding.tvPoint1.text = createHighlightedText(getAboText(R.string.aboconfig_point_1))
        binding.tvPoint2.text = createHighlightedText(getAboText(R.string.aboconfig_point_2))
        binding.tvPoint3.text = createHighlightedText(getAboText(R.string.aboconfig_point_3))
        binding.tvArticleLabel.text = getAboText(R.string.aboconfig_article_label)
        binding.btnSaveFrequency.text = getAboText(R.string.aboconfig_button_save_frequency)
        binding.btnCancelAbo.text = getAboText(R.string.aboconfig_button_cancel_abo)
    }

    /**
     * formatSummary returns markup, which is parsed as HTML in legacy mode before display.
     */
    private fun updateIntervalSummary(ixnoBex: IxnoBex) {
        val summary = ixnobexUtil.formatSummary(
            ixnoBex.interval,
            ixnoBex.totalDiscountLabel,
            ixnoBex.totalDiscountSecondaryLabel,
        )
        binding.tvIntervalSummary.text = HtmlCompat.fromHtml(summary, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The content view must be set before behavior is used. show() runs only after every view is
     * bound, and the open is tracked after show().
     */
    private fun bindContent(articles: List<Article>, ixnoBex: IxnoBex) {
        val inflater = LayoutInflater.from(context)
        binding = IxnobexBottomSheetBinding.inflate(inflater, null, false)
        setContentView(binding.root)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        bindLabels()
        bindShippingFees()

        binding.ixnobexName.applyLogoStyle(
            ContextCompat.getColor(context, R.color.white),
            DisplayUtils.dpToPx(24),
            DisplayUtils.dpToPx(16),
        )

        // A discount value alone does not show the notice; bindFirstOrderDiscount also requires
        // FIRST_ORDER_DISCOUNT in showTemplate.
        ixnoBex.fodDiscountPercent?.let { bindFirstOrderDiscount(it) }
        ixnoBex.totalProducts?.let { setTotalProductsText(it) }

        // Only articles whose ixnobex discount is applied are listed.
        val discountedArticles = articles.filter {
            // Comparing with true treats any null along the discount chain as not applied.
            it.lineItemDiscounts?.ixnobexDiscount?.applied == true
        }
        setupArticleList(discountedArticles)

        ixnoBex.interval?.let { updateIntervalText(it) }

        ixnoBex.frequencies?.let { frequencies ->
            setupFrequencies(frequencies)
            // The order matters here. toggleVisibility flips the picker first, then
            // toggleFrequencies reads the new visibility to set the icon and dragging.
            binding.frequencySelector.setOnClickListener {
                with(UiUtils) { binding.rvFrequencies.toggleVisibility() }
                toggleFrequencies()
            }
        }

        ixnoBex.totalLabel?.let { binding.tvTotal.text = it }
        // Without a secondary label, the view keeps whatever visibility the layout gives it.
        ixnoBex.totalSecondaryLabel?.let {
            binding.tvTotalSecondary.text = it.wrapInParentheses()
            binding.tvTotalSecondary.visibility = View.VISIBLE
        }

        updateIntervalSummary(ixnoBex)
        bindClickListeners()
        show()
        cartOverviewTracking.trackAboConfigOverlay(context)
    }

    private fun updateIntervalText(interval: Int) {
        binding.tvFrequency.text = context.getString(R.string.ixnobex_days, interval.toString())
    }

    private fun bindShippingFees() {
        // This is a substring test on showTemplate. A null template or one without the marker
        // leaves the notice in its layout state.
        if (ixnoBex.showTemplate?.contains("DEFICIT_FOR_FREE_SHIPPING") == true) {
            val formattedText = ixnobexUtil.formatDeficit(
                ixnoBex.shippingFeesLabel,
                ixnoBex.shippingFeesSecondaryLabel,
                ixnoBex.deficitForFreeShipping,
                ixnoBex.deficitForFreeShippingLabel,
                ixnoBex.deficitForFreeShippingSecondaryLabel,
            )
            binding.shippingFeesInfo.tvMessage.text = formattedText
            binding.shippingFeesInfo.root.visibility = View.VISIBLE
        }
    }

    private fun bindFirstOrderDiscount(discount: String) {
        if (ixnoBex.showTemplate?.contains("FIRST_ORDER_DISCOUNT") == true) {
            binding.firstOrderDiscountInfo.root.visibility = View.VISIBLE

            val discountText = context.getString(R.string.fod_discount, discount)
            binding.firstOrderDiscountInfo.tvMessage.text = replaceAboName(discountText, staticConfig.websites.aboName)

            // Tapping the notice opens a dialog with the abo name and the same discount value.
            binding.firstOrderDiscountInfo.root.setOnClickListener {
                CartDialogs().showNoticeDialog(context, staticConfig.websites.aboName, discount)
            }
        }
    }

    private fun setTotalProductsText(totalProducts: Int) {
        binding.tvYourAboProducts.text =
            replaceAboName(
                context.getString(R.string.aboconfig_your_abo_products, totalProducts.toString()),
                staticConfig.websites.aboName,
            )
    }

    /**
     * Shows the up arrow while the article list is expanded and the down arrow while it is
     * collapsed.
     */
    private fun updateToggleIcon(expanded: Boolean) {
        val icon = if (expanded) R.drawable.ic_up else R.drawable.ic_down_aboconfig
        binding.tvYourAboProducts.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
    }

    /**
     * Reads the picker's current visibility, so it must run after that visibility has changed. An
     * open picker disables dragging and shows the up icon; a closed picker enables dragging and
     * shows the down icon.
     */
    private fun toggleFrequencies() {
        val isVisible = binding.rvFrequencies.visibility == View.VISIBLE
        setDraggable(!isVisible)
        val icon = if (isVisible) R.drawable.ic_up else R.drawable.ic_down
        binding.tvFrequency.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
    }
}

/** The abo name from the static config in place of its placeholder in [text]. */
private fun replaceAboName(text: String, aboName: String?): String = text.replaceAboName(aboName)
