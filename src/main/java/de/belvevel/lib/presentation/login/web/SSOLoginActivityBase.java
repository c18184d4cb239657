package de.belvevel.lib.presentation.login.web;

import android.content.Context;

import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import app.url2.SSOLoginActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SSOLoginActivityBase extends BaseBottomNavActivity {
    private boolean injected;

    SSOLoginActivityBase(BottomNavType bottomNavType, boolean isTopNavVisible) {
        super(bottomNavType, isTopNavVisible);
        this.injected = false;
        _initHiltInternal();
    }

    /**
     * Injection waits for the context-available callback because the component cannot be reached
     * while the constructor is still running.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                SSOLoginActivityBase.this.inject();
            }
        });
    }

    @Override // com.belvevel.base.activities.BaseBottomNavActivity
    protected void inject() {
        // The flag is set before injecting, so repeated calls do nothing and a failed injection is
        // not retried. This object must be a GeneratedComponentManagerHolder and an
        // SSOLoginActivity, or the casts throw.
        if (!this.injected) {
            this.injected = true;
            ((SSOLoginActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSSOLoginActivity((SSOLoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
