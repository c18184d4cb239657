package app.pages;

import de.belvevel.lib.presentation.inappfeedback.confirmation.InAppFeedbackConfirmationFragment;

/**
 * The object returned by generatedComponent() is cast to this type to inject the in-app feedback confirmation.
 */
public interface InAppFeedbackConfirmationFragmentInjector {
  void injectInAppFeedbackConfirmationFragment(InAppFeedbackConfirmationFragment fragment);
}
