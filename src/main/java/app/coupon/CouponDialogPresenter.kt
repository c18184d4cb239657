/*
 * Shows the coupon entry bottom sheet and passes the cart service result on to its own listener.
 * showCouponDialog records a page-tracking state, inflates the full-screen sheet, stores it in
 * dialog and wires up the input, apply and close views. Each apply click builds a new
 * CouponApplier with this presenter as its callback target. The results then dismiss the stored
 * sheet and forward cart updates or messages outward.
 */
package app.coupon

import de.belvevel.R
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import app.analytics.Analytics
import app.auth.SessionClientProvider
import app.contracts.DataSourceFactory
import app.locale.CountryManager
import app.tracking2.PageTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.belvevel.lib.api.api.params.CouponApiBody
import de.belvevel.lib.api.model.cart.CartMessage
import de.belvevel.lib.api.model.cart.CartModel
import de.belvevel.lib.api.model.contextapi.StaticConfig

/**
 * CouponDialogPresenter - shows the coupon bottom sheet
 *
 * Responsibilities:
 * - Coordinating between Views and Business Logic (CouponApplier)
 * - Managing dialog lifecycle
 * - Handling coupon input events
 */
class CouponDialogPresenter(
    private val context: Context,
    private val listener: CouponDialogListener,
    private val countryManager: CountryManager,
    private val sidCookieUtil: DataSourceFactory,
    private val adobeTracking: PageTracker,
    private val httpClientHelper: SessionClientProvider,
    private val staticConfig: StaticConfig
) : CouponApplier.CouponApplyListener {

    /**
     * Set only by showCouponDialog. The callbacks check isInitialized because applyCoupon can be
     * called directly before any sheet exists.
     */
    lateinit var dialog: BottomSheetDialog

    interface CouponDialogListener {
        fun onMessages(messages: List<CartMessage>)
        fun onCartUpdated(cartModel: CartModel)
    }

    /**
     * This only closes the sheet. Any rejection messages reach the listener separately,
     * afterwards, through onMessages.
     */
    override fun onCouponRejected() {
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }
    }

    /**
     * The sheet closes before the listener sees the updated cart.
     */
    override fun onCouponApplied(cartModel: CartModel) {
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }

        listener.onCartUpdated(cartModel)
    }

    override fun onMessages(messages: List<CartMessage>) {
        listener.onMessages(messages)
    }

    fun applyCoupon(coupon: String) {
        // A new applier is built per call, so overlapping applies each keep their own request
        // while sharing this presenter as listener.
        CouponApplier(countryManager, sidCookieUtil, httpClientHelper, this, staticConfig).applyCoupon(CouponApiBody(coupon))
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onApplyClicked(coupon: String?, view: View) {
        Analytics.trackAction("app.coupon_screen.click: apply",null)
        // The click is tracked even when no coupon was captured, but a null coupon sends no
        // request.
        coupon?.let {
            applyCoupon(coupon)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClicked(view: View) {
        // This is reachable only from the close view of an inflated sheet, so dialog is already
        // set here.
        dialog.dismiss()
    }

    /**
     * Builds and displays the coupon dialog
     */
    fun showCouponDialog() {

        // Build tracking context for the coupon screen
        val context = adobeTracking.buildOrientationContext(this.context).toMutableMap().apply {
            // The page keys are added to a mutable copy of the orientation context. That same map
            // is then passed to putSubsections and trackState.
            put("app.pagename", "Coupon")
            put("app.page.section", "Coupon")
            put("app.page.pagetype", "Checkout")
        }
        adobeTracking.putSubsections(context, "/checkout/overview/Coupon")

        // Track coupon open state
        adobeTracking.trackState("checkout: overview: coupon",context)
        
        val dialog = BottomSheetDialog(this.context, R.style.FullScreenBottomSheetDialogTheme)

        val view = dialog.layoutInflater.inflate(R.layout.acivity_coupon, null)
        dialog.setContentView(view)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The sheet must be stored before it is shown so the callbacks and the close handler
        // dismiss this instance. A later call replaces the reference.
        this.dialog = dialog

        // Both listeners capture this variable, and the click lambda reads its value at click time
        // rather than when it is registered.
        var coupon: String? = null
        val apply = dialog.findViewById<Button>(R.id.button_apply)
        apply?.setOnClickListener { view -> onApplyClicked(coupon, view)  }

        dialog.findViewById<EditText>(R.id.edit_text_coupon_code)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(editable: Editable) {

                // Three or more characters enable apply and store the text. For example, "AB"
                // leaves the button disabled, while "ABC" enables it and stores "ABC". Shortening
                // the text again disables the button but keeps the last stored value.
                if (editable.length > 2) {
                    coupon = editable.toString()
                    apply?.isEnabled = true
                } else {
                    apply?.isEnabled = false
                }
            }
        })
        dialog.findViewById<ImageView>(R.id.close)?.setOnClickListener { view -> onCloseClicked(view) }
        dialog.show()
    }
}
