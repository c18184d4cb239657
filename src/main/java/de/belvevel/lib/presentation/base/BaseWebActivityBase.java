package de.belvevel.lib.presentation.base;

import rating.BaseWebActivityComponent;

import android.content.Context;

import com.belvevel.base.activities.BottomNavType;
import com.belvevel.base.activities.BaseNavigationActivity;

import components.ComponentContexts;
import components.GeneratedComponentProvider;

/**
 * Navigation activity base that injects BaseWebActivity exactly once.
 */
public abstract class BaseWebActivityBase extends BaseNavigationActivity {
    private boolean injected = false;

    BaseWebActivityBase(BottomNavType navType, boolean showCheckoutIcon) {
        super(navType, showCheckoutIcon);
        _initHiltInternal();
    }

    /**
     * The listener is added in the constructor, so injection runs only after a context exists.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Flag set first, so a repeated callback is a no-op.
        if (!injected) {
            injected = true;
            ((BaseWebActivityComponent) ((GeneratedComponentProvider) ComponentContexts.unsafeCast(this)).generatedComponent()).injectActivity((BaseWebActivity) ComponentContexts.unsafeCast(this));
        }
    }
}
