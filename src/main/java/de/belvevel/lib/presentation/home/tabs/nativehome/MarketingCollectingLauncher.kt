/*
 * Starts two coroutines in the given scope that feed the marketing coupon banner view model's
 * flows into the fragment. One collects banner UI events and shows or hides the banner, passing a
 * callback that routes a chosen coupon code back to the view model. The other collects coupon
 * apply results and posts a snackbar message through MessageBus for each one. Both collectors run
 * concurrently until their flow completes or the scope is cancelled, so the caller controls their
 * lifetime through the scope it passes.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import de.belvevel.lib.R
import de.belvevel.lib.presentation.contentful.marketingbanner.MarketingBannerUIEvent
import de.belvevel.lib.presentation.contentful.marketingbanner.MarketingCouponApplyResult
import de.belvevel.lib.presentation.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.snackbar.MessageBus
import app.snackbar.SnackbarMessage

class MarketingCollectingLauncher(private val fragment: NativeHomeFragment) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Returns as soon as both launches have started; it does not wait for either collection to
     * finish.
     */
    public override suspend fun invoke(coroutineScope: CoroutineScope)
    {
        coroutineScope.let { coroutineScope ->
           coroutineScope.launch {
               fragment.marketingCouponBannerViewModel.marketingBannerUIEvent.collect(object : FlowCollector<MarketingBannerUIEvent> {
                   override suspend fun emit(value: MarketingBannerUIEvent) {
                       // Show passes a callback, so a coupon code picked in the banner goes to
                       // addCouponToCart.
                       when (val event = value) {
                           is MarketingBannerUIEvent.None -> fragment.nativeHomeView.hideMarketingBanner()
                           is MarketingBannerUIEvent.Show -> fragment.nativeHomeView.showMarketingBanner(event.model) { couponCode -> addCouponToCart(couponCode) }
                       }
                   }
               })
           }
            coroutineScope.launch {
                fragment.marketingCouponBannerViewModel.marketingCouponApplyResult.collect(object : FlowCollector<MarketingCouponApplyResult> {
                    override suspend fun emit(value: MarketingCouponApplyResult) {
                        when (val marketingCouponApplyResult = value) {
                            is MarketingCouponApplyResult.Failed -> {
                                // The text and a 5000 ms duration are set on a copy of the preset
                                // couponInfo message; the success branch does the same with
                                // couponApplied.
                                MessageBus.emit(SnackbarMessage.couponInfo.copy(text = fragment.getString(R.string.coupon_apply_failed), duration = 5000L))
                            }
                            is MarketingCouponApplyResult.Success -> {
                                MessageBus.emit(SnackbarMessage.couponApplied.copy(text = fragment.getString(R.string.coupon_applied_successful), duration = 5000L))
                                // The coupon animation runs only when remote config enables it and
                                // the fragment's activity is a HomeActivity; a null or other
                                // activity leaves just the snackbar.
                                if (fragment.remoteConfig.isCartCouponAnimationEnabled()) {
                                    val activity = fragment.activity
                                    (activity as? HomeActivity)?.showCouponAnimation()
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Forwards the banner's coupon code to the view model.
     */
    private fun addCouponToCart(couponCode: String) {
        fragment.marketingCouponBannerViewModel.addCouponToCart(couponCode)
    }

}
