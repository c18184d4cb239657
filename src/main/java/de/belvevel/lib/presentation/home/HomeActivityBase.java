/*
 * Injects a HomeActivity's dependencies from its Hilt component when the activity's context first
 * becomes available. The constructor hooks a listener that calls inject, and the injected flag
 * keeps the component's injectHomeActivity from running more than once.
 */
package de.belvevel.lib.presentation.home;

import android.content.Context;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import app.home.HomeActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HomeActivityBase extends BaseBottomNavActivity {
    /**
     * Guards inject. Once it is true, later calls do nothing.
     */
    private boolean injected;

    HomeActivityBase(BottomNavType bottomNavType, boolean isTopNavVisible) {
        super(bottomNavType, isTopNavVisible);
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registration must happen in the constructor so the listener is in place before
        // ComponentActivity dispatches the context, which happens ahead of onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                HomeActivityBase.this.inject();
            }
        });
    }

    @Override // com.belvevel.base.activities.BaseBottomNavActivity
    protected void inject() {
        // The flag flips before the component call, so an exception there leaves the activity
        // marked as injected. Both unchecked casts fail at runtime for any subclass other than
        // HomeActivity.
        if (!this.injected) {
            this.injected = true;
            ((HomeActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHomeActivity((HomeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
