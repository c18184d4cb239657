package login2;

import de.belvevel.lib.presentation.login.nativelogin.NativeLoginFragment;

/**
 * The object returned by generatedComponent() is cast to this type to inject {@link NativeLoginFragment}.
 */
public interface NativeLoginFragmentInjector {
  void injectNativeLoginFragment(NativeLoginFragment fragment);
}
