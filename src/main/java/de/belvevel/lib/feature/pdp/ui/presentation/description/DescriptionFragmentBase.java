/*
 * Connects a fragment to Hilt. It lazily builds a FragmentComponentManager, wraps the host context
 * and the layout inflater so lookups go through that component, and injects
 * DescriptionTabFragment's members when the fragment attaches. Both onAttach overloads set up the
 * context wrapper before calling inject, and the injected flag turns every later call into a
 * no-op. ViewModel creation goes through Hilt's fragment factory, built on top of the superclass
 * factory.
 */
package de.belvevel.lib.feature.pdp.ui.presentation.description;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fragmentinjectors.FragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class DescriptionFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;
    /**
     * Read together with contextWrapper on first setup. While it is false, getContext returns null
     * whenever the fragment has no host context.
     */
    private boolean contextIsGlobal;
    /**
     * Volatile so that the double-checked creation in componentManager hands other threads a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    DescriptionFragmentBase(){}

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
        // A detached fragment reports no context. The exception is when the flag captured at setup
        // allows it, in which case the cached wrapper is still returned.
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
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            FragmentInjector unsafe = injector;
            DescriptionTabFragment fragment = (de.belvevel.lib.feature.pdp.ui.presentation.description.DescriptionTabFragment) UnsafeCasts.unsafeCast(this);
            unsafe.injectDescriptionTabFragment(fragment);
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
        // The inflater is cloned around a wrapper context, so views inflated for this fragment
        // resolve through the fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {

        // The field is checked once without the lock as a fast path and again inside the lock, so
        // racing threads create at most one manager.
        if (componentManagerInstance == null){
            synchronized (componentManagerLock){
                if (componentManagerInstance == null){
                    componentManagerInstance = createComponentManager();
                }
            }
        }return componentManagerInstance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextContextWrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to the activity now attaching.
        // Otherwise the check fails, since the cached wrapper and component would still refer to
        // the old activity.
        Preconditions.checkState(
                contextContextWrapper == null || FragmentComponentManager.findActivity(contextContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initializeComponentContext();
        inject();
    }
}
