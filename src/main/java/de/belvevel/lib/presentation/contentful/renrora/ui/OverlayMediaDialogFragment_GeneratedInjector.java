/*
 * Declares the single entry point that injects members into an OverlayMediaDialogFragment.
 */
package de.belvevel.lib.presentation.contentful.renrora.ui;

public interface OverlayMediaDialogFragment_GeneratedInjector {
  void injectOverlayMediaDialogFragment(OverlayMediaDialogFragment overlayMediaDialogFragment);
}
