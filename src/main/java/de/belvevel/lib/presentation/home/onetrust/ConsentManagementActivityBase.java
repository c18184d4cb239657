/*
 * Fills a ConsentManagementActivity's dependencies from its Hilt component once the activity's
 * context is available. The constructor registers a context-available listener that calls inject.
 * A boolean guard makes repeat calls to inject no-ops, so injectConsentManagementActivity runs
 * once per instance.
 */
package de.belvevel.lib.presentation.home.onetrust;

import android.content.Context;

import app.consent.ConsentManagementInjector;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ConsentManagementActivityBase extends BaseBottomNavActivity {
    /**
     * Starts false, and inject sets it to true before delegating to the component.
     */
    private boolean injected;

    ConsentManagementActivityBase(BottomNavType bottomNavType, boolean isTopNavVisible) {
        super(bottomNavType, isTopNavVisible);
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // ComponentActivity calls this listener before onCreate, so the fields are ready by the
        // time the activity sets itself up.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                ConsentManagementActivityBase.this.inject();
            }
        });
    }

    @Override // com.belvevel.base.activities.BaseBottomNavActivity
    protected void inject() {
        // Any call after the first returns at once. If the injector throws, the flag is already
        // true and no retry occurs. The unchecked casts require this object to be a
        // ConsentManagementActivity.
        if (!this.injected) {
            this.injected = true;
            ((ConsentManagementInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectConsentManagementActivity((ConsentManagementActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
