package app.di;

/**
 * Declares no members; it only gathers the listed injector interfaces so one type satisfies all of
 * them.
 */
public abstract class BaseScreen implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, levelthree.LevelThreeFragmentComponent, app.cart.articles.CartPresenterComponent, pdp.details.ProductDetailFragmentInjector, fragmentinjectors.FragmentInjector, review.ReviewTabFragmentInjector, ingredients.IngredientTabFragmentInjector, app.belvavex.BelvaVexTabFragmentInjector {
}
