/*
 * Injects a HomeTabBottomView from the Hilt view component right in its constructor, except in
 * layout-editor previews. The component manager is created lazily on first request and then
 * reused. generatedComponent resolves through it, and injectIfNeeded guards with a flag so
 * injection happens once.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import home.HomeTabBottomViewInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HomeTabBottomViewBase extends RelativeLayout implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager is first called, and kept for the view's lifetime after that.
     */
    private ViewComponentManager componentManager;
    /**
     * Set by the first injectIfNeeded call so later calls skip injection.
     */
    private boolean injected;

    HomeTabBottomViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.injected = false;
        // In the IDE preview no Hilt component is available, so injection is skipped and injected
        // fields stay null there.
        if (!isInEditMode()) {
            injectIfNeeded();
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ViewComponentManager componentManager() {
        // There is no lock: the first caller creates the manager and every later caller receives
        // the same one.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    /**
     * Subclasses can override this to supply a different manager. It is consulted only once
     * because of the caching in componentManager.
     */
    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so a failure is not retried. The unchecked cast throws
        // if this is not a HomeTabBottomView.
        if (!this.injected) {
            this.injected = true;
            ((HomeTabBottomViewInjector) generatedComponent()).injectHomeTabBottomView((HomeTabBottomView) UnsafeCasts.unsafeCast(this));
        }
    }
}
