/*
 * Six static setters each assign their argument straight into a distinct field of a
 * CartOverviewView. None of them reads, checks or copies the value, so call order has no effect, a
 * repeat call overwrites and null is stored as null. Parameter names do not match the field or
 * type they feed, so wire by type.
 */
package app.cart.articles;

import android.content.SharedPreferences;

import app.analytics3.IxnobexUtil;
import app.contextapi.ConfigStore;
import app.cart.ShoppingCart;
import app.util2.AdvertisingIdProvider;

import dagger.MembersInjector;

import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewView;

/**
 * Abstract and limited to static members, so it cannot be instantiated directly.
 */
public abstract class CartOverviewViewFieldInjector implements MembersInjector<CartOverviewView> {
    public static void setRouter(CartOverviewView instance, IxnobexUtil router) {
        // The parameter is named router, but the IxnobexUtil ends up in ixnobexUtil.
        instance.ixnobexUtil = router;
    }

    public static void setViewState(CartOverviewView instance, CartTracking viewState) {
        instance.cartOverviewTracking = viewState;
    }

    public static void setMapper(CartOverviewView instance, ConfigStore mapper) {
        instance.contextConfigData = mapper;
    }

    public static void setSharedPreferences(CartOverviewView instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    public static void setFormatter(CartOverviewView instance, ShoppingCart formatter) {
        // The field is shoppingCart even though the parameter is called formatter.
        instance.shoppingCart = formatter;
    }

    public static void setScheduler(CartOverviewView instance, AdvertisingIdProvider scheduler) {
        // The AdvertisingIdProvider is held as systemUtil, the same field name the CartFragment
        // injector uses.
        instance.systemUtil = scheduler;
    }
}
