package dorrilio;

import de.belvevel.lib.presentation.onboarding.dorrilio.OnboardingDorriLioActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the onboarding pet selection activity.
 */
public interface OnboardingDorriLioActivityComponent {
  void inject(OnboardingDorriLioActivity activity);
}
