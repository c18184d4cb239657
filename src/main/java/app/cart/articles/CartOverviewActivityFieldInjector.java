/*
 * Static setters that each write one argument into one field of a CartOverviewActivity, with no
 * checks. A null argument is stored as null, and a repeat call overwrites the value.
 */
package app.cart.articles;

import app.auth.LoginStatusChecker;

import dagger.MembersInjector;

import de.belvevel.lib.feature.cart.ui.presentation.CartOverviewActivity;

import tracking3.TrackingManager;

public abstract class CartOverviewActivityFieldInjector implements MembersInjector<CartOverviewActivity> {
    public static void setNavigator(CartOverviewActivity instance, LoginStatusChecker navigator) {
        // The LoginStatusChecker is kept in cartFactory, whatever the parameter name.
        instance.cartFactory = navigator;
    }

    public static void setTracker(CartOverviewActivity instance, TrackingManager tracker) {
        instance.trackingManager = tracker;
    }
}
