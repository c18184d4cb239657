package home;

import de.belvevel.lib.presentation.home.tabs.nativehome.NativeHomeView;

/**
 * The object returned by generatedComponent() is cast to this type to inject the native home
 * view.
 */
public interface NativeHomeViewInjector {
  void injectNativeHomeView(NativeHomeView view);
}
