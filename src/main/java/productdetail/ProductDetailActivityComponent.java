package productdetail;

import de.belvevel.lib.presentation.pdp.ProductDetailActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the product detail activity.
 */
public interface ProductDetailActivityComponent {
  void inject(ProductDetailActivity activity);
}
