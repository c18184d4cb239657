package reorder2;

import de.belvevel.lib.feature.reorder.ui.presentation.ReorderVariantActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the reorder activity.
 */
public interface ReorderVariantComponent {
  void injectReorderVariantActivity(ReorderVariantActivity activity);
}
