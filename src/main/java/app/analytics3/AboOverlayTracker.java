package app.analytics3;

import Ed.y_2;

import kotlin.collections.N_2;

import y3.u_2;

/**
 * Each method sends one fixed event name, and only the interval selection attaches extra data.
 */
public final class AboOverlayTracker {

    public static final AboOverlayTracker INSTANCE = new AboOverlayTracker();


    public final void trackCloseClick() {
        u_2.q("app.cart.abooverlay.config.click: close", null);
    }


    public final void trackIntervalSelection(int i) {
        // The interval is sent as text under a.abo.interval, so 4 becomes "4 weeks".
        u_2.q("app.cart.abooverlay.config.click: interval_selection", N_2.e(y_2.a("a.abo.interval", i + " weeks")));
    }


    public final void trackRemoveAbo() {
        u_2.q("app.cart.abooverlay.config.click: remove_abo", null);
    }


    public final void trackSave() {
        u_2.q("app.cart.abooverlay.config.click: save", null);
    }


    public final void trackYourAboProducts() {
        u_2.q("app.cart.abooverlay.config.click: your_abo_products", null);
    }


    public final void trackChangeConfiguration() {
        u_2.q("app.cart.abooverlay.confirm.click: change_configuration", null);
    }


    public final void trackConfirmClose() {
        u_2.q("app.cart.abooverlay.confirm.click: close", null);
    }


    public final void trackConfirm() {
        u_2.q("app.cart.abooverlay.confirm.click: confirm", null);
    }


    public final void trackFodBannerClick() {
        u_2.q("app.checkout.overview.click: FOD Banner", null);
    }

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private AboOverlayTracker() {
    }

}
