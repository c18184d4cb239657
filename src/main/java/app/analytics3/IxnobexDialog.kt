/*
 * Builds and shows a bottom sheet that summarises an IxnoBex shipment and lets the user either
 * open its configurator or confirm it. show() first resets the confirmed flag and inflates a fresh
 * binding and dialog. It then fills the texts through bindContent and bindDeficit, and only after
 * that does bindListeners attach the handlers before the sheet is displayed. The confirmed flag is
 * shared by the button handlers and the dismiss listener, so tracking can tell a confirming close
 * from a plain one. The summary and deficit texts are built by IxnobexUtil.
 */
package app.analytics3

import de.belvevel.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.text.HtmlCompat
import app.binding.ConstraintLayoutBinding
import app.cart.articles.CartTracking
import app.dialogs.dpToPx
import app.format.replaceAboName
import app.analytics3.AboOverlayTracker.INSTANCE as IxnobexTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.belvevel.lib.api.model.cart.IxnoBex
import de.belvevel.lib.api.model.contextapi.StaticConfig

/**
 * Bottom sheet summarising an ixnobex. The dialog and binding are created in show(), so
 * show() must run before any other member touches them.
 */
class IxnobexDialog(
    private val context: Context,
    private val staticConfig: StaticConfig,
    private val ixnobexUtil: IxnobexUtil,
    private val cartOverviewTracking: CartTracking,
    private val openIxnobexConfigurator: (shipment: IxnoBex) -> Unit,
    private val onConfirmButtonClick: () -> Unit,
) {

    private lateinit var dialog: BottomSheetDialog
    private lateinit var binding: ConstraintLayoutBinding
    /**
     * Set by either action button before it dismisses, so the dismiss listener skips
     * trackConfirmClose for those closes.
     */
    private var confirmed = false

    private fun dismissDialog() {
        dialog.dismiss()
    }

    private fun bindListeners(shipment: IxnoBex) {
        binding.run {
            primaryButton.setOnClickListener {
                confirmed = true
                IxnobexTracker.trackChangeConfiguration()
                openIxnobexConfigurator.invoke(shipment)
                dismissDialog()
            }

            secondaryButton.setOnClickListener {
                confirmed = true
                IxnobexTracker.trackConfirm()
                onConfirmButtonClick.invoke()
                dismissDialog()
            }

            // The image only dismisses and leaves confirmed false, so this close is tracked
            // through trackConfirmClose.
            firstImage.setOnClickListener {
                dismissDialog()
            }
        }

        dialog.setOnDismissListener {
            // Closed without one of the confirming buttons
            if (!confirmed) {
                IxnobexTracker.trackConfirmClose()
            }
        }
    }

    private fun bindContent(shipment: IxnoBex) {
        val padding = 16.dpToPx()
        binding.nameLayout.setPaddings(verticalPadding = 24.dpToPx(), horizontalPadding = padding)

        binding.labelTwo.text = context.getString(R.string.sl_Abo_SummaryAboHooray)
            .replaceAboName(staticConfig.websites?.aboName)

        // For example, 3 products yield "3 " followed by the sl_articles_plural string, which is
        // used whatever the count.
        binding.labelFive.text =
            "${shipment.totalProducts} ${context.resources.getString(R.string.sl_articles_plural)}"

        binding.labelFour.text =
            context.resources.getString(R.string.sl_Abo_SummaryEveryMonths, shipment.interval.toString())

        // The result is parsed as HTML in legacy mode below, so its formatting markup becomes
        // spans on the label.
        var orderSummary = ixnobexUtil.formatSummary(
            shipment.interval,
            shipment.totalDiscountLabel,
            shipment.totalDiscountSecondaryLabel
        )
        binding.labelSix.text = HtmlCompat.fromHtml(orderSummary, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun bindDeficit(shipment: IxnoBex) {
        // The deficit box is made visible only when the template contains
        // DEFICIT_FOR_FREE_SHIPPING. With a null template or any other value, the inner layout
        // keeps the visibility it was inflated with.
        shipment.showTemplate?.let {
            if (it.contains("DEFICIT_FOR_FREE_SHIPPING")) {
                val deficitSpannable = ixnobexUtil.formatDeficit(
                    shipment.shippingFeesLabel,
                    shipment.shippingFeesSecondaryLabel,
                    shipment.deficitForFreeShipping,
                    shipment.deficitForFreeShippingLabel,
                    shipment.deficitForFreeShippingSecondaryLabel
                )
                binding.innerBinding.infoText.text = deficitSpannable
                binding.innerBinding.root.visibility = View.VISIBLE
            }
        }
    }

    fun show(ixnoBex: IxnoBex, context: Context) {
        confirmed = false
        val layoutInflater = LayoutInflater.from(context)
        // A new binding and dialog are created on every call, so repeated show() calls never reuse
        // views from an earlier sheet.
        binding = ConstraintLayoutBinding.inflateAttached(layoutInflater, null, false)

        dialog = BottomSheetDialog(context, R.style.BottomSheetTheme)
        dialog.setContentView(binding.root)
        // Setting the expanded state before showing makes the sheet open fully rather than at its
        // peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bindContent(ixnoBex)
        bindDeficit(ixnoBex)
        bindListeners(ixnoBex)
        dialog.show()

        // Tracking runs after dialog.show(), so it is reported only once the sheet has been
        // displayed.
        cartOverviewTracking.trackAboConfirmationOverlay(context)
    }
}
