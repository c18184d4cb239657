package shop.selection.ui;

import de.belvevel.lib.presentation.shopselection.ui.ShopSelectionActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the shop selection activity.
 */
public interface ShopSelectionComponent {
  void injectActivity(ShopSelectionActivity activity);
}
