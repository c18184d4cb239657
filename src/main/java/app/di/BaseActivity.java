package app.di;

/**
 * Declares no members; it only gathers the listed injector interfaces so a single type satisfies
 * all of them.
 */
public abstract class BaseActivity implements com.belvevel.base.activities.BaseBottomNavActivity_GeneratedInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, app.deeplink.SplashComponent, app.deeplink.DeepLinkingComponent, levelthree.LevelThreeComponent, app.cart.articles.CartOverviewActivityComponent, productdetail.ProductDetailActivityComponent {
}
