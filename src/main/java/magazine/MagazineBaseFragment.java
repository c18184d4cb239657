/*
 * Connects the magazine categories fragment to dependency injection and adds one error helper.
 * Attaching wraps the host context, and inject casts the lazily built component to
 * MagazineCategoriesFragmentInjector to fill the fragment once. getContext returns that wrapper,
 * and the inflater and view model factory are built on the same component. showError forwards a
 * title and a message to the inherited info dialog.
 */
package magazine;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.referrer.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;

import de.belvevel.lib.feature.magazine.presentation.categories.MagazineCategoriesFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Injects the magazine categories fragment through its fragment component.
 */
public abstract class MagazineBaseFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the host; when true,
     * getContext returns the stored wrapper even once super.getContext() is null.
     */
    private boolean isHiltContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Starts false and is set once by inject, never cleared, so each instance is injected at most
     * once.
     */
    private boolean injected;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Before any attach this flag is false, so a fragment without a host returns null instead
        // of wrapping a null context.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set before the injector runs, so the other attach callback skips this step.
            injected = true;
            ((MagazineCategoriesFragmentInjector) generatedComponent()).injectMagazineCategoriesFragment((MagazineCategoriesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Checked once without the lock and again inside it, so only one manager is ever created
        // per instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is the wrapper from an earlier attach, if any; its activity must match the new one
        // or checkState throws IllegalStateException.
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * A failed magazine action: the message is shown and the screen stays open.
     */
    public void showError(String title, String message) {
        // Passes both strings unchanged to showInfoDialog, inherited from BaseDialogFragment.
        showInfoDialog(title, message);
    }
}
