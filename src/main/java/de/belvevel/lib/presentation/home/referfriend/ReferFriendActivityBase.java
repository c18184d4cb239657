/*
 * Hands a ReferFriendActivity to its Hilt component for injection when the activity's context
 * first becomes available. The constructor installs the listener that triggers inject, and the
 * injected flag limits injectReferFriendActivity to a single run per instance.
 */
package de.belvevel.lib.presentation.home.referfriend;

import android.content.Context;


import com.belvevel.base.activities.BaseBottomNavActivity;
import com.belvevel.base.activities.BottomNavType;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ReferFriendActivityBase extends BaseBottomNavActivity {
    /**
     * Records whether injection has already happened. Nothing resets it.
     */
    private boolean injected;

    ReferFriendActivityBase(BottomNavType bottomNavType, boolean isTopNavVisible) {
        super(bottomNavType, isTopNavVisible);
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener runs before onCreate, so the subclass can use its injected fields during
        // creation.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                ReferFriendActivityBase.this.inject();
            }
        });
    }

    @Override // com.belvevel.base.activities.BaseBottomNavActivity
    protected void inject() {
        // Because the flag is set before the component call, a failure is not attempted again. The
        // casts are unchecked and throw at runtime if this is not a ReferFriendActivity.
        if (!this.injected) {
            this.injected = true;
            ((ReferFriendInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectReferFriendActivity((ReferFriendActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
