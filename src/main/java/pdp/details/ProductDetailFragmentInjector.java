package pdp.details;

/**
 * The object returned by generatedComponent() is cast to this type to inject the product detail fragment.
 */
public interface ProductDetailFragmentInjector {
  void injectProductDetailFragment(ProductDetailFragment fragment);
}
