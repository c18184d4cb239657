/*
 * Abstract type joining Hilt's view component with the app's view-level injectors for cart,
 * product detail, recommendations, search, detail tabs, home and Ixnobex.
 */
package app.di;

public abstract class BaseView implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent, app.cart.articles.CartOverviewViewComponent, productdetail.ProductDetailViewComponent, recommendations.RecommendationsListViewComponent, app.search.ui.SearchResultBinder, search.injection.SearchHomeViewComponent, viewinjectors.DetailTabViewComponent, home.NativeHomeViewInjector, home.HomeTabBottomViewInjector, ixnobex.IxnobexComponent {
}
