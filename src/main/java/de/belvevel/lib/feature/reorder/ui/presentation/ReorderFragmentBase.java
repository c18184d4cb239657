/*
 * Connects this dialog fragment to Hilt and injects ReorderVariantFragment's members on attach.
 * The component manager is created lazily under a lock. The host context and the layout inflater
 * are wrapped so that lookups resolve through that component. ViewModel creation goes through
 * Hilt's fragment factory. Both onAttach overloads prepare the wrapper before calling inject, and
 * the injected flag makes any repeat call do nothing.
 */
package de.belvevel.lib.feature.reorder.ui.presentation;

import reorder2.ReorderFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.referrer.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ReorderFragmentBase extends BaseDialogFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;
    /**
     * Captured once, alongside the wrapper, from Hilt's context-fix flag. It decides whether
     * getContext may return the wrapper after the host context is gone.
     */
    private boolean contextIsGlobal;
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the component call, so each attach after the first skips injection.
     */
    private boolean injected = false;

    /**
     * Is idempotent.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read only here, so a later change to it has no effect on this fragment.
            contextIsGlobal = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first setup the flag is false, so an unattached fragment returns null instead
        // of building a wrapper around a null context.
        if (super.getContext() == null && !contextIsGlobal) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected){
            injected = true;
            ReorderFragmentComponent injector = (ReorderFragmentComponent) generatedComponent();
            ReorderFragmentComponent unsafe = injector;
            // The object must really be a ReorderVariantFragment, and the component must be a
            // ReorderFragmentComponent, for injection to succeed.
            ReorderVariantFragment fragment = (ReorderVariantFragment) UnsafeCasts.unsafeCast(this);
            unsafe.injectReorderVariantFragment(fragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this cloned inflater get a context that resolves through this
        // fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked creation: the unlocked read avoids locking once the manager exists, and
        // the second read inside the lock stops two threads from each creating one.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Context contextActivity = null;
        if (contextWrapper != null) {
            // The activity is looked up only when a wrapper already exists. A first attach
            // therefore passes the check immediately.
            contextActivity = FragmentComponentManager.findActivity(contextWrapper);
        }
        Preconditions.checkState(
                contextWrapper == null || contextActivity == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }
}
