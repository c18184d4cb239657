package app.consent;

import de.belvevel.lib.presentation.home.onetrust.ConsentManagementActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the consent management activity.
 */
public interface ConsentManagementInjector {
  void injectConsentManagementActivity(ConsentManagementActivity activity);
}
