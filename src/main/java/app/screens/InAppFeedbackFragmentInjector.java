package app.screens;

import de.belvevel.lib.presentation.inappfeedback.InAppFeedbackFragment;

/**
 * The object returned by generatedComponent() is cast to this type to inject the in-app feedback form.
 */
public interface InAppFeedbackFragmentInjector {
  void injectInAppFeedbackFragment(InAppFeedbackFragment fragment);
}
