/*
 * Injects ReorderVariantActivity's members through Hilt once the activity's context becomes
 * available. The constructor registers a listener that calls inject, and the injected flag limits
 * injection to one run however often inject is called.
 */
package de.belvevel.lib.feature.reorder.ui.presentation;

import reorder2.ReorderVariantComponent;

import android.content.Context;

import com.belvevel.base.activities.BottomNavType;
import com.belvevel.base.activities.BaseBottomNavActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ReorderActivityBase extends BaseBottomNavActivity {
    private boolean injected = false;

    ReorderActivityBase(BottomNavType navType, boolean showCheckoutIcon) {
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
            // The cast chain only works if the runtime object implements GeneratedComponentManager
            // and is a ReorderVariantActivity. Otherwise the explicit casts throw
            // ClassCastException.
            injected = true;
            ((ReorderVariantComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectReorderVariantActivity((ReorderVariantActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
