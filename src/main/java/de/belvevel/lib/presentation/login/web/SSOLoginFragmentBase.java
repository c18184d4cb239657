/*
 * Connects SSOLoginFragment to Hilt. On attach, it wraps the host context so the fragment's
 * component can be resolved, then injects once. getContext and onGetLayoutInflater hand out
 * contexts wrapped around this fragment, and getDefaultViewModelProviderFactory sends view model
 * creation through Hilt's fragment factory. The component manager is built lazily under a lock.
 * The context wrapper is built on the first attach and kept from then on.
 */
package de.belvevel.lib.presentation.login.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.url2.SSOLoginFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SSOLoginFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from the first host context. When contextChecked is true, getContext keeps
     * returning it even after super.getContext() becomes null.
     */
    private ContextWrapper componentContext;
    /**
     * Stores FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context, and is
     * only set together with componentContext.
     */
    private boolean contextChecked;
    /**
     * Declared volatile so the unlocked null check in componentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    SSOLoginFragmentBase() {
    }

    /**
     * Does anything only while no wrapper exists, so both fields come from the first context seen
     * and later attaches reuse them.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before the first attach, super.getContext() is null and contextChecked is false, so this
        // returns null instead of wrapping a null context.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads reach this method, and the flag stops the component's inject
        // from running twice. It is set before the call, so a failure is not retried.
        if (!this.injected) {
            this.injected = true;
            ((SSOLoginFragmentInjector) generatedComponent()).injectSSOLoginFragment((SSOLoginFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the wrapper on the first attach and then injects. Repeat attaches only pass
        // through both guards.
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapper that refers to this fragment, so views inflated
        // with it get that context instead of the plain host context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads from both creating one.
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails if a later attach comes from a different activity than the one the stored wrapper
        // was built for, because the cached wrapper would still point at the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
