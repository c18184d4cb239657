/*
 * Injects BaseWebActivity's members through Hilt once the activity's context becomes available.
 * The constructor adds a context-available listener that calls inject, and the injected flag lets
 * only the first call reach the component.
 */
package de.belvevel.lib.presentation.base;

import rating.BaseWebActivityComponent;

import android.content.Context;

import com.belvevel.base.activities.BottomNavType;
import com.belvevel.base.activities.BaseBottomNavActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseWebActivityBase extends BaseBottomNavActivity {
    private boolean injected = false;

    BaseWebActivityBase(BottomNavType navType, boolean showCheckoutIcon) {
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
            // The runtime object is cast to GeneratedComponentManagerHolder to get the component,
            // which must be a BaseWebActivityComponent, and to BaseWebActivity for the injection
            // target.
            injected = true;
            ((BaseWebActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((BaseWebActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
