package onboarding;

import de.belvevel.lib.presentation.onboarding.OnboardingWelcomeActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the onboarding welcome activity.
 */
public interface OnboardingWelcomeActivityComponent {
  void inject(OnboardingWelcomeActivity activity);
}
