package registration;

import de.belvevel.lib.presentation.register.RegisterConsentFragment;

/**
 * The object returned by generatedComponent() is cast to this type to inject the registration consent page.
 */
public interface RegisterConsentFragmentComponent {
  void inject(RegisterConsentFragment fragment);
}
