package de.belvevel.lib.feature.pdp.ui.presentation.details;

/**
 * The object returned by generatedComponent() is cast to this type to inject the details tab.
 */
public interface DetailTabFragmentInjector {
  void injectDetailTabFragment(DetailTabFragment fragment);
}
