/*
 * Builds and shows Material bottom-sheet dialogs for the cart: a logistics-fee breakdown with its
 * article list, an ixnobex info sheet, a delete notice, a plain info sheet, a registration-end
 * promo with caller-supplied actions, a close-only sheet and a seller details sheet. Each show
 * method creates a fresh BottomSheetDialog, sets an inflated layout or binding as its content,
 * fills the views from its arguments where it has any, and points a close control at one of the
 * private dismiss handlers before calling show. On the seller sheet, each of the four policy rows
 * goes through its own click handler into toggleSectionText. That function either expands the text
 * inline or hands a PDF link to the caller's openWebview callback. The class keeps no fields, so
 * nothing carries over between dialogs.
 */
package app.cart.dialog

import de.belvevel.R
import app.analytics3.AboOverlayTracker
import app.article.CartItemAdapter
import app.binding.InfoBinding
import app.binding.PromoBannerBinding
import app.binding.ScrollLayoutBinding
import app.binding.SellerBinding
import app.cart.articles.CartTracking
import app.dialogs.AccessibilityRole
import app.dialogs.LinkTextHelper
import app.dialogs.dpToPx
import app.dialogs.setAccessibilityHeading
import app.dialogs.setAccessibilityRole
import app.dialogs.setWrapContentHeight
import app.dialogs.wrapInParentheses
import app.format.replaceAboName
import app.model.SellerModel
import app.model.SellerModel as Seller2
import app.register.result.RegEndResult
import app.analytics.Analytics
import app.url.UrlManager
import androidx.core.content.ContextCompat
import app.util2.endsWithPdf
import app.util2.openIfPdf
import de.belvevel.lib.api.model.cart.logisticsfees.LogisticFee
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.presentation.base.BaseWebActivity
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Stateless: every method builds a new dialog only from its parameters, so one instance can serve
 * repeated calls.
 */
class CartDialogs {
    /**
     * Shows a dialog with the articles that count towards the logistics fee along with the fee details.
     *
     * The dialog displays the total weight, fee factor, fee value, total logistics fee and, when
     * available, their secondary currency labels. It also includes a close button and a link to
     * additional information about logistics fees.
     *
     * @param logisticFee The [LogisticFee] object containing the article details, total weight,
     *                    fee details, total logistics fee label, and optional overlay text.
     */
    @SuppressLint("SetTextI18n")
    fun showLogisticsFeeDialog(
        context: Context,
        staticConfig: StaticConfig,
        urlManager: UrlManager,
        logisticFee: LogisticFee,
    ) {
        // Inflating with a null root means the layout's own root layout params are not applied
        // until setContentView places it in the sheet.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val sheetView = inflater.inflate(R.layout.logistics_fee_dialog, null)
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(sheetView)

        // These lookups go through the dialog and only find views after setContentView. Each
        // result is nullable, so an id missing from the layout skips that view's update below
        // instead of throwing.
        val weightTextView: TextView? = dialog.findViewById(R.id.weightText)
        val feeFactorTextView: TextView? = dialog.findViewById(R.id.feeFactorText)
        val feeValueLabelTextView: TextView? = dialog.findViewById(R.id.feeValueLabelText)
        val totalFeeTextView: TextView? = dialog.findViewById(R.id.totalFeeText)
        val articlesRecyclerView: RecyclerView? = dialog.findViewById(R.id.articlesRecyclerView)
        val feeMoreTextTextView: TextView? = dialog.findViewById(R.id.feeMoreTextText)
        val crossImageView: ImageView? = dialog.findViewById(R.id.cross_image)
        val feeValueSecondaryLabelTextView: TextView? =
            dialog.findViewById(R.id.feeValueSecondaryLabelText)
        val totalFeeSecondaryTextView: TextView? = dialog.findViewById(R.id.totalFeeSecondaryText)

        // Only dismisses the sheet; no tracking or callback runs on close.
        crossImageView?.setOnClickListener {
            onLogisticsDismissClick(dialog, it)
        }

        // LinkText Setting
        val feeMoreTextLink = logisticFee.overlayText
        // The link is set up only when the fee carries overlay text and the layout has the view;
        // otherwise the view keeps whatever the layout gives it.
        if (feeMoreTextLink != null && feeMoreTextTextView != null) {
            // linkText is trimmed before being handed to setClickableLink as the word to link
            // inside message.
            with(LinkTextHelper) { feeMoreTextTextView.setClickableLink(
                stringText = feeMoreTextLink.message,
                wordWithLink = feeMoreTextLink.linkText.trim(),
                color = ContextCompat.getColor(context, app.translationkeys.R.color.link_blue),
            ) {
                // targetURL is turned into an absolute URL by urlManager before the web activity
                // is started with this context.
                BaseWebActivity.startWebActivity(context, urlManager.toAbsoluteUrl(feeMoreTextLink.targetURL))
            } }
        }

        // Setup RecyclerView
        val cartItemAdapter = CartItemAdapter(context)
        articlesRecyclerView?.layoutManager = LinearLayoutManager(context)
        articlesRecyclerView?.adapter = cartItemAdapter
        // articleDetails goes to the adapter even when the RecyclerView lookup returned null,
        // since the adapter exists independently of the view.
        cartItemAdapter.itemList = logisticFee.articleDetails

        // Populate TextViews
        // When totalWeight is null, the weight view keeps its layout text.
        logisticFee.totalWeight?.let { weight ->
            weightTextView?.text = "$weight Kg"
        }
        // Example: a feeFactor of 1.5 shows as "1.5x". A missing feeDetails or feeFactor leaves
        // the layout text in place.
        logisticFee.feeDetails?.feeFactor?.let { feeValue ->
            feeFactorTextView?.text = "${feeValue}x"
        }
        // Unlike the guarded views above, this runs even when feeDetails or its label is null,
        // which leaves the view with empty text.
        feeValueLabelTextView?.text = logisticFee.feeDetails?.feeValueLabel

        // The view is only ever made visible here. When the label is null, its visibility stays as
        // the layout defines it, and a present label is passed through wrapInParentheses first.
        logisticFee.feeDetails?.feeValueSecondaryLabel?.let { feeSecondary ->
            feeValueSecondaryLabelTextView?.isVisible = true
            feeValueSecondaryLabelTextView?.text = feeSecondary.wrapInParentheses()
        }

        // Assigned unconditionally, like feeValueLabel, so a null label empties the view.
        totalFeeTextView?.text = logisticFee.totalLogisticsFeeLabel

        // Same pattern as the fee secondary label: shown and filled only when a secondary-currency
        // total exists.
        logisticFee.totalFeeInSecondaryCurrencyLabel?.let { totalSecondary ->
            totalFeeSecondaryTextView?.isVisible = true
            totalFeeSecondaryTextView?.text = totalSecondary.wrapInParentheses()
        }

        // show comes last so every view is filled before the sheet appears.
        dialog.show()
    }

    /**
     * Shows the ixnobex info sheet. Every paragraph passes its string resource through
     * replaceAboName with the same abo_name.
     */
    fun showIxnobexDialog(
        context: Context,
        abo_name: String?,
        amrcApoEnabled: Boolean,
        cartOverviewTracking: CartTracking,
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val bind = ScrollLayoutBinding.inflate(inflater)
        val dialog = BottomSheetDialog(context)
        // skipCollapsed, together with STATE_EXPANDED set before show, opens the sheet at full
        // height. Dragging it down hides it rather than stopping at a collapsed peek.
        dialog.behavior.skipCollapsed = true
        dialog.setContentView(bind.root)

        // The logo height of 24 and text start margin of 16 are given in dp and converted to
        // pixels by dpToPx for the current display.
        bind.scrollContainer.ixnobexNameLayout.applyLogoStyle(
            logoHeightPx = 24.dpToPx,
            textStartMarginPx = 16.dpToPx,
        )


        // Title and all four paragraphs come only from string resources; abo_name is the only
        // argument that changes their text.
        bind.scrollContainer.titleText.text =
            context.getString(R.string.dialog_ixnobex_title).replaceAboName(abo_name)

        bind.scrollContainer.firstText.text =
            context.getString(R.string.dialog_ixnobex_para_1).replaceAboName(abo_name)

        bind.scrollContainer.secondText.text =
            context.getString(R.string.dialog_ixnobex_para_2).replaceAboName(abo_name)
        bind.scrollContainer.thirdText.text =
            context.getString(R.string.dialog_ixnobex_para_3).replaceAboName(abo_name)
        bind.scrollContainer.fourthText.text =
            context.getString(R.string.dialog_ixnobex_para_4).replaceAboName(abo_name)

        // rightImage is this sheet's close control.
        bind.rightImage.setOnClickListener {
            onIxnobexDismissClick(dialog, it)
        }

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.show()
        // Tracking runs after show on every call and reports amrcApoEnabled; it is not tied to any
        // user action inside the sheet.
        cartOverviewTracking.trackMinOrderOverlay(amrcApoEnabled)
    }

    fun showNoticeDialog(context: Context, aboName: String?, limit: String?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val bind = InfoBinding.inflate(inflater)
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(bind.root)

        // limit fills the format argument of the title and first-paragraph strings before
        // replaceAboName runs; the remaining paragraphs take no format argument.
        bind.titleText.text =
            context.getString(R.string.dialog_delete_notice_title, limit)
                .replaceAboName(aboName)

        bind.firstText.text =
            context.getString(R.string.dialog_delete_notice_para_1, limit)
                .replaceAboName(aboName)

        bind.secondText.text =
            context.getString(R.string.dialog_delete_notice_para_2).replaceAboName(aboName)

        bind.thirdText.text =
            context.getString(R.string.dialog_delete_notice_para_3).replaceAboName(aboName)

        bind.fourthText.text =
            context.getString(R.string.dialog_delete_notice_para_4).replaceAboName(aboName)

        // closeButton is the close control here, unlike the image controls used by the other
        // sheets.
        bind.closeButton.setOnClickListener {
            onNoticeDismissClick(dialog, it)
        }

        dialog.show()
        // Tracked right after show, so each call records one event even if the user closes the
        // sheet at once.
        AboOverlayTracker.INSTANCE.trackFodBannerClick()
    }

    /**
     * Simplest sheet: title and description go straight into the views, with no substitution or
     * tracking.
     */
    fun showInfoDialog(context: Context, title: String, description: String) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val sheetView = inflater.inflate(R.layout.info_dialog, null)
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(sheetView)

        // Nullable lookups after setContentView, as in showLogisticsFeeDialog; the close icon id
        // here is cross_image_info.
        val titleTextView: TextView? = dialog.findViewById(R.id.titleText)
        val messageTextView: TextView? = dialog.findViewById(R.id.messageText)
        val crossImageView: ImageView? = dialog.findViewById(R.id.cross_image_info)

        titleTextView?.text = title
        messageTextView?.text = description

        crossImageView?.setOnClickListener {
            onInfoDismissClick(dialog, it)
        }

        dialog.show()
    }

    /**
     * Shows a BottomSheetDialog with the provided result.
     * The dialog displays an image, title, subtitle, and two action buttons.
     *
     * @param context The context in which the dialog will be shown.
     * @param regEndResult The `RegEndResult` object containing the data to be displayed in the dialog.
     */
    fun showRegEndDialog(
        context: Context,
        regEndResult: RegEndResult,
        onDismiss: () -> Unit = { },
        onPrimaryAction: (BottomSheetDialog) -> Unit = { },
        onSecondaryAction: (BottomSheetDialog) -> Unit = { }
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val bind = PromoBannerBinding.inflate(inflater)
        val dialog = BottomSheetDialog(context)

        // onDismiss runs for every dismissal, including the close image and any dismiss that the
        // primary or secondary callback triggers on the dialog it receives.
        dialog.setOnDismissListener {
            onDismiss()
        }

        dialog.setContentView(bind.root)
        // After setContentView, the binding root sits inside the dialog's bottom-sheet container,
        // and that parent is the view BottomSheetBehavior.from needs. Before setContentView,
        // parent is null and the cast throws.
        val parent = bind.root.parent
        val behavior = BottomSheetBehavior.from(parent as View)
        // The root has no measured height before it is laid out, so peekHeight is set when the
        // dialog shows. Using the full content height as the peek keeps the whole promo visible in
        // the collapsed state.
        dialog.setOnShowListener {
            behavior.peekHeight = bind.root.height
        }

        // Update the action button with the btnAction and set the click listener
        regEndResult.btnAction?.let {
            bind.actionButton.apply {
                text = it
                setOnClickListener {
                    onPrimaryAction(dialog)
                }
            }
        } ?: run {
            bind.actionButton.isVisible = false
            // spacer is nullable in the binding, so this step is skipped when the inflated layout
            // variant has no spacer.
            bind.spacer?.isVisible = true
        }

        // Update the tvAction with the tvAction and set the click listener
        regEndResult.tvAction?.let {
            bind.titleText.apply {
                text = it
                setOnClickListener {
                    onSecondaryAction(dialog)
                }
                isVisible = true
            }
        } ?: run {
            bind.titleText.isVisible = false
            bind.spacer?.isVisible = true
        }

        // Marked as an accessibility heading so screen readers announce it as the sheet's heading.
        bind.tvTitle.apply {
            text = regEndResult.title
            setAccessibilityHeading()
        }

        bind.subtitleText.apply {
            text = regEndResult.desc
        }

        // regEndResult.image is used as a drawable resource id and resolved with the given
        // context.
        bind.firstImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                regEndResult.image
            )
        )

        // thirdImage is the close control; closing through it also fires onDismiss through the
        // listener registered above.
        bind.thirdImage.setOnClickListener {
            onRegEndCloseClick(dialog, it)
        }

        dialog.show()
    }

    fun showSimpleDialog(
        context: Context,
        onDismiss: () -> Unit
    ) {
        val dialog = BottomSheetDialog(context)
        // Content is set from a layout id. The cross image is looked up afterwards and may be
        // absent, in which case no click handler is attached.
        dialog.setContentView(R.layout.simple_dialog)
        // onDismiss is required here and fires on any dismissal, the cross click included.
        dialog.setOnDismissListener {
            onDismiss()
        }
        val crossImage = dialog.findViewById<ImageView>(R.id.crossImage)
        crossImage?.run {
            setOnClickListener {
                onSheetCloseClick(dialog, it)
            }
        }

        dialog.show()
    }

    fun showSellerDialog(
        sellerModel: SellerModel,
        context: Context,
        openWebview: (url: String) -> Unit
    ) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val sellerBinding = SellerBinding.inflate(layoutInflater)


        // Uses BottomSheetDialogTheme instead of the default bottom sheet theme.
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)

        // As in the ixnobex sheet, skipCollapsed plus the expanded state set before show opens the
        // sheet at full height.
        dialog.behavior.skipCollapsed = true
        //inflate view
        dialog.setContentView(sellerBinding.root)

        // The seller name fills both the heading and the company-name line.
        sellerBinding.sellerName.text = sellerModel.name
        sellerBinding.sellerDescription.text = sellerModel.description
        sellerBinding.sellerCompanyName.text = sellerModel.name
        sellerBinding.streetOneText.text = sellerModel.street1
        sellerBinding.txtSellerStreetTwo.text = sellerModel.street2
        // The second street line is shown only when non-empty; both null and "" hide it.
        sellerBinding.txtSellerStreetTwo.isVisible = !sellerModel.street2.isNullOrEmpty()
        sellerBinding.zipcodeText.text = sellerModel.zipcode
        sellerBinding.cityText.text = sellerModel.city
        sellerBinding.countryText.text = sellerModel.country

        // Starting arrows: a policy value for which endsWithPdf is true gets down_arrow; any other
        // value, including null, gets ic_right_arrow.
        sellerBinding.ivReturnPolicyRightArrow.updateArrowIcon(sellerModel.returnPolicy)
        sellerBinding.ivTermsConditionsArrow.updateArrowIcon(sellerModel.termsAndConditions)
        sellerBinding.ivPrivacyPolicyArrow.updateArrowIcon(sellerModel.privacyPolicy)
        sellerBinding.ivWithdrawalPolicyArrow.updateArrowIcon(sellerModel.withdrawalPolicy)

        // Only the return policy row and its divider are hidden for a null value. The other three
        // rows stay visible, and tapping one with a null value changes nothing on screen but still
        // sends its analytics action.
        if (sellerModel.returnPolicy == null) {
            sellerBinding.sellerReturnPolicy.isVisible = false
            sellerBinding.returnPolicyDivider.isVisible = false
        }

        // Passes this same instance and the binding so the handler can reach the row's own arrow
        // and inline text view.
        sellerBinding.sellerReturnPolicy.setOnClickListener {
            onReturnPolicyClick(
                sellerModel,
                sellerBinding,
                this,
                context,
                openWebview,
                it
            )
        }

        // Each policy row is exposed to accessibility services with the button role.
        sellerBinding.sellerReturnPolicy.setAccessibilityRole(AccessibilityRole.BUTTON)

        sellerBinding.sellerTermsCondition.setOnClickListener {
            onTermsClick(
                sellerModel,
                sellerBinding,
                this,
                context,
                openWebview,
                it
            )
        }

        sellerBinding.sellerTermsCondition.setAccessibilityRole(AccessibilityRole.BUTTON)

        sellerBinding.sellerPrivacyPolicy.setOnClickListener {
            onPrivacyClick(sellerModel, sellerBinding, this, context, openWebview, it)
        }

        sellerBinding.sellerPrivacyPolicy.setAccessibilityRole(AccessibilityRole.BUTTON)

        sellerBinding.sellerWithdrawalPolicy.setOnClickListener {
            onWithdrawalClick(sellerModel, sellerBinding, this, context, openWebview, it)
        }
        sellerBinding.sellerWithdrawalPolicy.setAccessibilityRole(AccessibilityRole.BUTTON)
        // closeButton dismisses; this sheet registers no dismiss callback.
        sellerBinding.closeButton.setOnClickListener {
            onSellerCloseClick(dialog, it)
        }

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        dialog.show()
    }

    /**
     * Sets a policy row's starting arrow from its value and tints it blue on every call.
     */
    private fun ImageView.updateArrowIcon(source: String?) {
        setImageResource(
            if (source?.endsWithPdf() == true) R.drawable.down_arrow
            else R.drawable.ic_right_arrow
        )
        imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, app.translationkeys.R.color.blue)
        )
    }

    /**
     * A null value returns at once. A value for which endsWithPdf is true goes to openIfPdf, whose
     * openUrl lambda calls openWebview with that value, and the row is never expanded. Any other
     * value is shown as inline text, and the text view's visibility is the only record of whether
     * the row is open.
     */
    private fun toggleSectionText(
        urlOrText: String?,
        textView: TextView,
        arrowView: ImageView,
        context: Context,
        openWebview: (url: String) -> Unit
    ) {
        urlOrText ?: return
        // The flag is the reverse of the icon it picks: true selects ic_right_arrow, used when
        // collapsing, and false selects down_arrow, used when expanding.
        fun setArrow(isExpanded: Boolean) {
            arrowView.setImageResource(if (isExpanded) R.drawable.ic_right_arrow else R.drawable.down_arrow)
            arrowView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, app.translationkeys.R.color.blue)
            )
        }

        fun toggleText(urlOrText: String) {
            // Example: the first tap on a hidden view sets the text, shows it with wrap-content
            // height and a down arrow. A second tap hides it, drops wrap-content height and
            // restores the right arrow.
            if (textView.isVisible) {
                setArrow(true)
                textView.isVisible = false
                textView.setWrapContentHeight(false)
            } else {
                setArrow(false)
                // The text is re-assigned on each expand, so the value passed in on that tap is
                // the one shown.
                textView.text = urlOrText
                textView.isVisible = true
                textView.setWrapContentHeight(true)
            }
        }

        // PDF links are opened in the web view instead of being expanded inline
        if (urlOrText.endsWithPdf()) {
            urlOrText.openIfPdf(
                openUrl = { openWebview(urlOrText) }
            )
        } else {
            toggleText(urlOrText)
        }
    }

    // --- Click Listener Functions ---

    private fun onLogisticsDismissClick(dialog: BottomSheetDialog, view: View) {
        // Each close handler only dismisses; dismissing also fires any dismiss listener the sheet
        // registered.
        dialog.dismiss()
    }

    private fun onIxnobexDismissClick(dialog: BottomSheetDialog, view: View) {
        dialog.dismiss()
    }

    private fun onInfoDismissClick(dialog: BottomSheetDialog, view: View) {
        dialog.dismiss()
    }

    private fun onNoticeDismissClick(dialog: BottomSheetDialog, view: View) {
        dialog.dismiss()
    }

    private fun onRegEndCloseClick(dialog: BottomSheetDialog, view: View) {
        // Dismissing here also runs the onDismiss passed to showRegEndDialog.
        dialog.dismiss()
    }

    private fun onSellerCloseClick(dialog: BottomSheetDialog, view: View) {
        dialog.dismiss()
    }

    private fun onSheetCloseClick(dialog: BottomSheetDialog, view: View) {
        // Dismissing here also runs the onDismiss passed to showSimpleDialog.
        dialog.dismiss()
    }

    private fun onReturnPolicyClick(
        sellerModel: SellerModel,
        sellerBinding: SellerBinding,
        sellerDialogs: CartDialogs,
        context: Context,
        openWebview: (url: String) -> Unit,
        view: View,
    ) {
        // The row value serves as either a URL or inline text; toggleSectionText decides which
        // from the value itself.
        val textOrUrl = sellerModel.returnPolicy
        val arrowView = sellerBinding.ivReturnPolicyRightArrow
        val textView = sellerBinding.txtSellerReturnPolicyInText
        sellerDialogs.toggleSectionText(
            urlOrText = textOrUrl,
            textView = textView,
            arrowView = arrowView,
            context = context,
            openWebview = openWebview
        )
        // Sent after toggling on every tap, whether the row expanded, collapsed, opened a PDF or
        // did nothing because the value was null.
        Analytics.trackAction("seller_return_policy", null)
    }

    private fun onTermsClick(
        sellerModel: SellerModel,
        sellerBinding: SellerBinding,
        sellerDialogs: CartDialogs,
        context: Context,
        openWebview: (url: String) -> Unit,
        view: View,
    ) {

        val urlOrText = sellerModel.termsAndConditions
        val arrow = sellerBinding.ivTermsConditionsArrow
        val textView = sellerBinding.txtTermsConditionInText
        sellerDialogs.toggleSectionText(
            urlOrText = urlOrText,
            textView = textView,
            arrowView = arrow,
            context = context,
            openWebview = openWebview
        )
        // Same flow as the return policy handler, using the terms fields and their own event name.
        Analytics.trackAction("seller_terms_and_conditions", null)
    }

    private fun onPrivacyClick(
        sellerModel: SellerModel,
        sellerBinding: SellerBinding,
        sellerDialogs: CartDialogs,
        context: Context,
        openWebview: (url: String) -> Unit,
        view: View,
    ) {

        val urlOrText = sellerModel.privacyPolicy
        val arrow = sellerBinding.ivPrivacyPolicyArrow
        val textView = sellerBinding.txtPrivacyPolicyInText
        sellerDialogs.toggleSectionText(
            urlOrText = urlOrText,
            textView = textView,
            arrowView = arrow,
            context = context,
            openWebview = openWebview
        )
        // Same flow as the return policy handler, using the privacy fields and their own event
        // name.
        Analytics.trackAction("seller_privacy_policy", null)
    }

    private fun onWithdrawalClick(
        sellerModel: SellerModel,
        sellerBinding: SellerBinding,
        sellerDialogs: CartDialogs,
        context: Context,
        openWebview: (url: String) -> Unit,
        view: View,
    ) {
        val urlOrText = sellerModel.withdrawalPolicy
        val arrow = sellerBinding.ivWithdrawalPolicyArrow
        val textView = sellerBinding.txtWithdrawalPolicyInText
        sellerDialogs.toggleSectionText(
            urlOrText = urlOrText,
            textView = textView,
            arrowView = arrow,
            context = context,
            openWebview = openWebview
        )

        // Same flow as the return policy handler, using the withdrawal fields and their own event
        // name.
        Analytics.trackAction("seller_withdrawal_policy", null)
    }

    /**
     * Explicit no-argument constructor; with no fields, any two instances behave the same.
     */
    constructor()

}
