package app.url2;

import de.belvevel.lib.presentation.login.web.SSOLoginActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the web login screen.
 */
public interface SSOLoginActivityInjector {
  void injectSSOLoginActivity(SSOLoginActivity activity);
}
