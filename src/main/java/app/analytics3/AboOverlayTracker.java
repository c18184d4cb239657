/*
 * Sends analytics actions for clicks in the cart abo overlay's config and confirm steps through
 * MobileCore.trackAction. There is one more action for a checkout overview banner. Each method
 * sends one fixed action name and holds no state, so any caller can use the shared instance. Only
 * the interval selection attaches context data.
 */
package app.analytics3;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import com.adobe.marketing.mobile.MobileCore;

public final class AboOverlayTracker {

    /**
     * This is the only instance, because the constructor below is private.
     */
    public static final AboOverlayTracker INSTANCE = new AboOverlayTracker();


    public final void trackCloseClick() {
        MobileCore.trackAction("app.cart.abooverlay.config.click: close", null);
    }


    public final void trackIntervalSelection(int i) {
        // The interval goes out under a.abo.interval as the number followed by " weeks", so 4
        // becomes "4 weeks". No range check is made, so 0 is sent as "0 weeks".
        MobileCore.trackAction("app.cart.abooverlay.config.click: interval_selection", MapsKt.mapOf(TuplesKt.to("a.abo.interval", i + " weeks")));
    }


    public final void trackRemoveAbo() {
        MobileCore.trackAction("app.cart.abooverlay.config.click: remove_abo", null);
    }


    public final void trackSave() {
        MobileCore.trackAction("app.cart.abooverlay.config.click: save", null);
    }


    public final void trackYourAboProducts() {
        MobileCore.trackAction("app.cart.abooverlay.config.click: your_abo_products", null);
    }


    public final void trackChangeConfiguration() {
        MobileCore.trackAction("app.cart.abooverlay.confirm.click: change_configuration", null);
    }


    public final void trackConfirmClose() {
        MobileCore.trackAction("app.cart.abooverlay.confirm.click: close", null);
    }


    public final void trackConfirm() {
        MobileCore.trackAction("app.cart.abooverlay.confirm.click: confirm", null);
    }


    public final void trackFodBannerClick() {
        // Unlike the other methods, this one reports a checkout overview action rather than an
        // abooverlay one.
        MobileCore.trackAction("app.checkout.overview.click: FOD Banner", null);
    }

    private AboOverlayTracker() {
    }

}
