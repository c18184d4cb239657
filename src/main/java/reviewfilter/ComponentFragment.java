/*
 * Gives a BaseDialogFragment subclass its Hilt component. It creates a single
 * FragmentComponentManager on demand and wraps the attach-time context so that lookups go through
 * that component. On the first onAttach it passes the fragment, cast to
 * SearchReviewFilterFragment, to SearchReviewsComponent.injectFragment. Both onAttach overloads
 * build the wrapper before injecting, getContext and onGetLayoutInflater hand out wrapped
 * contexts, and the ViewModel factory is routed through Hilt's default factories.
 */
package reviewfilter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.referrer.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import de.belvevel.lib.presentation.search.reviews.SearchReviewFilterFragment;

public abstract class ComponentFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from the super context and never reset in this class, so later attaches reuse the
     * first wrapper.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds the result of isFragmentGetContextFixDisabled. When it is true, getContext keeps
     * returning the wrapper even after super.getContext becomes null.
     */
    private boolean contextInitialized;
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Limits injection to one run, even though both onAttach overloads call inject.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call that finds no wrapper builds one, and it reads the flag at the same
        // moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Before any attach, super returns null and the flag is still false, so null comes back.
        // With the fix disabled, a detached fragment still receives its old wrapper.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that ViewModels can be supplied through the Hilt
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the call, so if injectFragment throws, no second attempt is
            // made.
            this.injected = true;
            ((SearchReviewsComponent) generatedComponent()).injectFragment((SearchReviewFilterFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before inject, just as in the Activity overload.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around the inflater's own context, which ties them
        // to this fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the outer check skips the lock once a manager exists.
            Object lock

                    = this.componentManagerLock;
            synchronized (lock) {
                // The check is repeated under the lock so that two threads racing past the first
                // check create only one manager.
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
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if an earlier attach produced a wrapper whose activity is not this one, for
        // example a retained fragment reattached to a new activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
