package registration;

import de.belvevel.lib.presentation.register.RegisterActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the registration screen.
 */
public interface RegisterActivityComponent {
  void inject(RegisterActivity activity);
}
