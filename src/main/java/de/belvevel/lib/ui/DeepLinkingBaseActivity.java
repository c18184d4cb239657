/*
 * Gives DeepLinkingActivity its own Hilt activity component and injects it when the context
 * arrives. componentManager builds the ActivityComponentManager once, with double-checked locking,
 * and generatedComponent, inject and initViewModelComponent all use it. After super.onCreate,
 * saved-state handle holders are set up when the application is a component manager. onDestroy
 * clears them again. getDefaultViewModelProviderFactory wraps the superclass factory so view
 * models come from Hilt.
 */
package de.belvevel.lib.ui;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.melvarel.sdk.SMBaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.deeplink.DeepLinkingComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DeepLinkingBaseActivity extends SMBaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so a thread that sees a non-null value also sees a fully built manager, which the
   * unlocked first check in componentManager relies on.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  /**
   * Dedicated lock object for creating componentManagerInstance.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  DeepLinkingBaseActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Non-null only after initViewModelComponent found a component-manager application; it marks
   * that onDestroy must clear the holders.
   */
  private ActivityComponentManager viewModelComponent;

  private void initViewModelComponent() {
    Application app = getApplication();
    // viewModelComponent is set only for a GeneratedComponentManager application; otherwise it stays null and
    // onDestroy skips it.
    if (app instanceof dagger.hilt.internal.GeneratedComponentManager) {
      // Holders are initialised before the manager is remembered, so onDestroy only clears what
      // was set up.
      componentManager().initSavedStateHandleHolders();
      viewModelComponent = componentManager();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate never reached initViewModelComponent or the application check failed;
    // clearing is skipped then.
    if (viewModelComponent != null) {
      viewModelComponent.clearSavedStateHandleHolders();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // First check without the lock keeps later calls cheap; the second check inside the lock stops
    // two threads from each creating a manager.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the default factory, which acts as the fallback for view
    // models Hilt does not provide.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Flag first, so inject() runs the component's injectActivity once per instance.
      injected = true;
      ((DeepLinkingComponent) generatedComponent()).injectActivity((DeepLinkingActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the context, and with it the injection, is already in place.
    initViewModelComponent();
  }
}
