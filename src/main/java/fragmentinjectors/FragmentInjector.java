package fragmentinjectors;

import de.belvevel.lib.feature.pdp.ui.presentation.description.DescriptionTabFragment;

/**
 * The object returned by generatedComponent() is cast to this type to inject the product description tab.
 */
public interface FragmentInjector {
  void injectDescriptionTabFragment(DescriptionTabFragment fragment);
}
