package app.url2;

import de.belvevel.lib.presentation.login.web.SSOLoginFragment;

/**
 * The object returned by generatedComponent() is cast to this type to inject the web login page's fragment.
 */
public interface SSOLoginFragmentInjector {
  void injectSSOLoginFragment(SSOLoginFragment fragment);
}
