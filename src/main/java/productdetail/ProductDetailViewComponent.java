package productdetail;

import de.belvevel.lib.presentation.pdp.ProductDetailView;

/**
 * The object returned by generatedComponent() is cast to this type to inject the product detail view.
 */
public interface ProductDetailViewComponent {
  void inject(ProductDetailView view);
}
