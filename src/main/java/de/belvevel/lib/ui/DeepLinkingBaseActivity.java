package de.belvevel.lib.ui;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.melvarel.sdk.SMBaseActivity;

import d.b_2;

import app.deeplink.DeepLinkingComponent;

import p9.a_2;
import p9.h_2;

import s9.c_2;
import s9.e_2;

/**
 * Builds its component manager lazily and injects when the context becomes available. It also
 * releases the view model component in onDestroy.
 */
public abstract class DeepLinkingBaseActivity extends SMBaseActivity implements c_2 {
  private volatile a_2 componentManagerInstance;

  private final Object componentLock = new Object();

  private boolean injected = false;

  DeepLinkingBaseActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private h_2 viewModelComponent;

  private void initViewModelComponent() {
    Application app = getApplication();
    // viewModelComponent is set only for an s9.b_2 application; otherwise it stays null and
    // onDestroy skips it.
    if (app instanceof s9.b_2) {
      viewModelComponent = componentManager().b();
      if (viewModelComponent.b()) {
        this.viewModelComponent.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    // The component is released only after super.onDestroy has run.
    super.onDestroy();
    if (viewModelComponent != null) {
      viewModelComponent.a();
    }
  }

  @Override
  public final a_2 componentManager() {
    // Double-checked locking. The volatile field keeps other threads from seeing a partly built
    // instance, and the lock ensures only one instance is ever created.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory instead of replacing it.
    return o9.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so injection runs at most once. This class injects through its own
      // generatedComponent.
      injected = true;
      ((DeepLinkingComponent) generatedComponent()).injectActivity((DeepLinkingActivity) e_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs the application and the default creation extras, so it runs after super.onCreate.
    initViewModelComponent();
  }
}
