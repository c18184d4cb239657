package reorder2;

import de.belvevel.lib.feature.reorder.ui.presentation.ReorderVariantFragment;

/**
 * The object returned by generatedComponent() is cast to this type to inject the reorder fragment.
 */
public interface ReorderFragmentComponent {
  void injectReorderVariantFragment(ReorderVariantFragment fragment);
}
