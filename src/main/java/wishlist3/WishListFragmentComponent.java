package wishlist3;

/**
 * The object returned by generatedComponent() is cast to this type to inject the saved-products fragment.
 */
public interface WishListFragmentComponent {
  void injectWishListFragment(WishListFragment fragment);
}
