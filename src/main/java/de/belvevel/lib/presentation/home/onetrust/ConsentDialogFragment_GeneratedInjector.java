/*
 * The component is cast to this type to inject ConsentDialogFragment's fields.
 */
package de.belvevel.lib.presentation.home.onetrust;

public interface ConsentDialogFragment_GeneratedInjector {
  void injectConsentDialogFragment(ConsentDialogFragment fragment);
}
