/*
 * Injects a DetailTabView's members through a ViewComponentManager as soon as the view is
 * constructed, except in editor previews. The manager is created on first use and cached.
 * generatedComponent asks it for the component that inject casts to DetailTabViewComponent.
 */
package de.belvevel.lib.feature.pdp.ui.presentation.details;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import viewinjectors.DetailTabViewComponent;

public abstract class DetailTabViewBase extends RelativeLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManagerInstance;
    private boolean injected;

    DetailTabViewBase(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        // Layout preview tools report edit mode, and no component is available there, so injection
        // is skipped and injected stays false.
        if (!isInEditMode()){
            inject();
        }
    }

    @Override
    public final ViewComponentManager componentManager() {
        if (componentManagerInstance == null) {
            componentManagerInstance = createComponentManager();
        }
        return componentManagerInstance;
    }

    protected ViewComponentManager createComponentManager() {
        // Passing false means the view needs no fragment bindings.
        return new ViewComponentManager(this, false);
    }

    protected void inject(){
        if (!injected){
            injected = true;
            DetailTabViewComponent detailTabViewComponent = (DetailTabViewComponent) generatedComponent();
            detailTabViewComponent.injectDetailTabView((DetailTabView) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
