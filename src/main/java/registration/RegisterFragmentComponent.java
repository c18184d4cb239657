package registration;

import de.belvevel.lib.presentation.register.RegisterStepFragment;

/**
 * The object returned by generatedComponent() is cast to this type to inject a registration step (first name, last name, e-mail and password).
 */
public interface RegisterFragmentComponent {
  void inject(RegisterStepFragment fragment);
}
