/*
 * Fragment components are cast to this type to inject OnboardingDorriLioFragment.
 */
package onboarding.dorrilio;

import de.belvevel.lib.presentation.onboarding.dorrilio.OnboardingDorriLioFragment;

public interface OnboardingDorriLioFragment_GeneratedInjector {
  void injectOnboardingDorriLioFragment(OnboardingDorriLioFragment fragment);
}
