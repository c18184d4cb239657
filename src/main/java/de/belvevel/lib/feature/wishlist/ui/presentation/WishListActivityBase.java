/*
 * Injects WishListActivity's members through Hilt once the activity's context becomes available.
 * The constructor registers a context-available listener that calls inject, and the injected flag
 * keeps that to one run however often inject is called.
 */
package de.belvevel.lib.feature.wishlist.ui.presentation;

import wishlist3.WishListComponent;

import android.content.Context;

import com.belvevel.base.activities.BottomNavType;
import com.belvevel.base.activities.BaseBottomNavActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WishListActivityBase extends BaseBottomNavActivity {
    private boolean injected = false;

    WishListActivityBase(BottomNavType navType, boolean showCheckoutIcon) {
        super(navType, showCheckoutIcon);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Requires the runtime object to implement GeneratedComponentManager and to be a
            // WishListActivity. The component it returns must be a WishListComponent.
            injected = true;
            ((WishListComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWishListActivity((WishListActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
