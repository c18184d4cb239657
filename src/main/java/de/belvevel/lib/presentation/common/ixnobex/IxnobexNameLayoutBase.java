/*
 * Creates this layout's ViewComponentManager on first use and caches it. inject obtains the
 * component through generatedComponent and casts it to IxnobexComponent to fill in
 * IxnobexNameLayout's members. The injected flag stops a second injection if inject is called
 * again.
 */
package de.belvevel.lib.presentation.common.ixnobex;

import ixnobex.IxnobexComponent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * LinearLayoutCompat base that injects IxnobexNameLayout as soon as it is constructed.
 */
public abstract class IxnobexNameLayoutBase extends LinearLayoutCompat
        implements GeneratedComponentManagerHolder {

    private ViewComponentManager componentManagerInstance;
    private boolean injected;

    IxnobexNameLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Edit mode is reported by layout preview tools, where no component exists, so the
        // constructor skips injection there.
        if (!this.isInEditMode()) {
            this.inject();
        }
    }

    @Override
    public final ViewComponentManager componentManager() {
        // Created lazily without locking and kept for the life of the view, so every call returns
        // the same manager.
        if (this.componentManagerInstance == null) {
            this.componentManagerInstance = this.createComponentManager();
        }
        return this.componentManagerInstance;
    }

    protected ViewComponentManager createComponentManager() {
        // The false flag means no fragment bindings are required from the view's context.
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((IxnobexComponent) this.generatedComponent()).injectIxnobexNameLayout((IxnobexNameLayout) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
}
