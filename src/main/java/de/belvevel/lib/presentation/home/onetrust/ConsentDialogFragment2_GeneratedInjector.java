/*
 * The component is cast to this type to inject ConsentDialogFragment2's fields.
 */
package de.belvevel.lib.presentation.home.onetrust;

public interface ConsentDialogFragment2_GeneratedInjector {
  void injectConsentDialogFragment2(ConsentDialogFragment2 fragment);
}
