/*
 * Static helpers, each assigning one dependency straight to a field of a GamificationWebActivity:
 * navigation intents, coupon copier, tracking provider and advertising-id provider. Match each
 * method to its field by parameter type rather than by method name.
 */
package app.gamification;

import app.clipboard.CouponCopier;
import app.core3.NavigationIntents;
import app.util2.AdvertisingIdProvider;

import dagger.MembersInjector;

import de.belvevel.lib.presentation.gamification.GamificationWebActivity;

public abstract class GamificationWebInjector implements MembersInjector<GamificationWebActivity> {

    public static void injectDispatcher(GamificationWebActivity instance, NavigationIntents navigationIntents) {
        // There is no null check, so a null argument is stored as it is.
        instance.appIntentHelper = navigationIntents;
    }

    public static void injectHandler(GamificationWebActivity instance, CouponCopier couponCopyUtil2) {
        instance.couponCopyUtil = couponCopyUtil2;
    }

    public static void injectTracker(GamificationWebActivity instance, TrackingProvider gamificationTracking) {
        instance.gamificationTracking = gamificationTracking;
    }

    public static void injectRepository(GamificationWebActivity instance, AdvertisingIdProvider systemUtil) {
        instance.systemUtil = systemUtil;
    }
}
