/*
 * Connects BaseBottomNavActivity to its DI component. The component manager is created lazily and
 * shared by injection, generatedComponent() and the saved-state holders. The constructor registers
 * a listener so that inject() runs when the context becomes available, during super.onCreate.
 * onCreate and onDestroy then set up and clear the manager's saved-state handle holders.
 */
package com.belvevel.base.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Holds the activity's component: every screen reaches its injector through generatedComponent(),
 * and its view models through the DI view model factory.
 */
public abstract class Hilt_BaseBottomNavActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /** As with every Hilt activity, the fields are set once the context is available. */
  protected Hilt_BaseBottomNavActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Holders are initialised only when the application itself hosts a generated component;
    // otherwise this step is skipped.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Reads the field rather than calling componentManager(), so a manager that was never created
    // is not built just to be cleared.
    if (componentManager != null) {
      componentManager.clearSavedStateHandleHolders();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the lock keeps two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag is set before the call, so injection runs at most once and an injector that throws
    // is not retried.
    if (!injected) {
      injected = true;
      ((BaseBottomNavActivity_GeneratedInjector) generatedComponent()).injectBaseBottomNavActivity(UnsafeCasts.<BaseBottomNavActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
