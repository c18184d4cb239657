/*
 * Base dialog fragment that ties itself to Hilt. When attached, it builds a component-aware
 * context wrapper and then injects itself once through the generated component. The component
 * manager is created lazily, and both generatedComponent and componentManager share it.
 * getContext, onGetLayoutInflater and the default view-model factory all hand out Hilt-wrapped
 * objects. Subclasses must be SearchResultFragment instances, because inject casts to that type.
 */
package app.search.ui;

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
import de.belvevel.lib.presentation.search.searchresult.SearchResultFragment;

public abstract class HiltFragment extends BaseDialogFragment
    implements GeneratedComponentManagerHolder {

  /**
   * Marked volatile so that the double-checked locking in componentManager never hands another
   * thread a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  /**
   * Comes from FragmentGetContextFix. getContext reads it to decide whether to return the wrapper
   * while the base context is null.
   */
  private boolean contextAvailable;

  private final Object componentLock = new Object();

  private boolean injected = false;

  public HiltFragment() {}

  /**
   * Builds the wrapper only once, and later attaches reuse it. That is why onAttach(Activity)
   * checks that the activity is the same one.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    // Example: after detach, the base context is null. With the flag false this returns null; with
    // it true, the wrapper is returned.
    if (super.getContext() == null && !contextAvailable) {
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
    if (!injected) {
      // Set before the injector call, so either onAttach overload, or a repeat attach, injects
      // only once.
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((SearchResultFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach, when there is no wrapper yet, and on a re-attach to the same
    // activity. A different activity fails the check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,	"onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper built around this inflater rather than the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The unlocked check skips locking once the manager exists. The locked re-check stops two
      // racing threads from both creating one.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
