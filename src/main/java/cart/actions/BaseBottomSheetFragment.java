/*
 * Hilt injection base for a bottom-sheet dialog fragment. Either onAttach overload creates the
 * context wrapper once from the host context and then calls inject, which the injected flag limits
 * to one call. inject asks generatedComponent, backed by a lazily created
 * FragmentComponentManager, to fill CartActionsConfigurator's fields. getContext and
 * onGetLayoutInflater hand out fragment-bound wrappers, and getDefaultViewModelProviderFactory
 * routes view model creation through Hilt's fragment factory.
 */
package cart.actions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CartActionsConfigurator: injects its fields on attach and hands out a context
 * wrapper tied to this fragment.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  /**
   * Package-private, so only classes in cart.actions can extend this base.
   */
  BaseBottomSheetFragment() {}

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException when a wrapper already exists for a different activity, that
    // is, when the same instance is attached to a second host. The first attach passes because the
    // wrapper is still null.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater overriddenInflater = super.onGetLayoutInflater(savedInstanceState);
    return overriddenInflater.cloneInContext(FragmentComponentManager.createContextWrapper(overriddenInflater, this));
  }

  @Override
  public Context getContext() {
    // Before attach, this returns null unless disableGetContextFix was stored as true at
    // initialisation, in which case the existing wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets calls after creation skip the lock, and the
    // second check inside stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  /**
   * You can override this method to provides a custom {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated onAttach for the same instance cannot
      // inject twice.
      injected = true;
      (
          (CartActionsConfigurator_GeneratedInjector) generatedComponent()
      ).injectCartActionsConfigurator((CartActionsConfigurator) UnsafeCasts.unsafeCast(this));
    }
  }
}
