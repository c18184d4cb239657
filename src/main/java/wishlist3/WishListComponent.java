package wishlist3;

import de.belvevel.lib.feature.wishlist.ui.presentation.WishListActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the saved-products activity.
 */
public interface WishListComponent {
  void injectWishListActivity(WishListActivity activity);
}
