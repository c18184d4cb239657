/*
 * Injects a NativeHomeView, a SwipeRefreshLayout, from its Hilt view component during
 * construction, skipping layout-editor previews. componentManager builds the manager once and
 * caches it. generatedComponent goes through that cache, and injectIfNeeded uses a flag so the
 * component's inject is called only the first time.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;

import home.NativeHomeViewInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class NativeHomeViewBase extends SwipeRefreshLayout implements GeneratedComponentManagerHolder {
    /**
     * Created lazily by componentManager and reused on every later call.
     */
    private ViewComponentManager componentManager;
    /**
     * Becomes true on the first injectIfNeeded and stays true.
     */
    private boolean injected;

    NativeHomeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.injected = false;
        // Edit mode means the layout preview, where no component can be resolved, so injection is
        // left out.
        if (!isInEditMode()) {
            injectIfNeeded();
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ViewComponentManager componentManager() {
        // A plain null check without synchronization. The first call stores the manager, and later
        // calls return it unchanged.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    /**
     * Overridable hook for the manager. Its result is cached, so it runs at most once per view.
     */
    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void injectIfNeeded() {
        // The flag is flipped before the component call, so a thrown exception is not followed by
        // a retry. The cast fails at runtime unless this is a NativeHomeView.
        if (!this.injected) {
            this.injected = true;
            ((NativeHomeViewInjector) generatedComponent()).injectNativeHomeView((NativeHomeView) UnsafeCasts.unsafeCast(this));
        }
    }
}
