/*
 * Injects dependencies into a GamificationWebActivity through the Hilt component the activity
 * holds, as soon as its context becomes available. The constructor registers a listener, the
 * listener calls inject, and a flag makes sure the component's inject runs at most once per
 * instance.
 */
package de.belvevel.lib.presentation.gamification;

import android.content.Context;

import app.gamification.GamificationInjector;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GamificationWebActivityBase extends BaseBottomNavActivity {
    /**
     * Set to true on the first inject call and never reset.
     */
    private boolean injected;

    GamificationWebActivityBase(BottomNavType bottomNavType, boolean isTopNavVisible) {
        super(bottomNavType, isTopNavVisible);
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // ComponentActivity fires context-available listeners before onCreate, so the injected
        // fields are filled before subclass setup code reads them.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                GamificationWebActivityBase.this.inject();
            }
        });
    }

    @Override // com.belvevel.base.activities.BaseBottomNavActivity
    protected void inject() {
        // The flag is set before injecting, so a failed injection is not retried. The unchecked
        // casts throw ClassCastException if this object is not a GamificationWebActivity or does
        // not hold a component.
        if (!this.injected) {
            this.injected = true;
            ((GamificationInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((GamificationWebActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
