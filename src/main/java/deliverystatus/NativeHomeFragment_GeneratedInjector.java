package deliverystatus;

import de.belvevel.lib.presentation.home.tabs.nativehome.NativeHomeFragment;

/**
 * The object returned by generatedComponent() is cast to this type to inject the native home tab.
 */
public interface NativeHomeFragment_GeneratedInjector {
  void injectNativeHomeFragment(NativeHomeFragment fragment);
}
