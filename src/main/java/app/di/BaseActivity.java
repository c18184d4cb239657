package app.di;

/**
 * Declares no members; it only gathers the listed injector interfaces so a single type satisfies
 * all of them.
 */
public abstract class BaseActivity implements com.belvevel.base.activities.BaseBottomNavActivity_GeneratedInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, app.deeplink.SplashComponent, app.deeplink.DeepLinkingComponent, levelthree.LevelThreeComponent, app.cart.articles.CartOverviewActivityComponent, productdetail.ProductDetailActivityComponent, notifications.NotificationCenterActivityComponent, app.gamification.GamificationInjector, rating.BaseWebActivityComponent, app.url2.SSOLoginActivityInjector, settings.SettingsComponent, settings.ConsentSettingsComponent, profile.ProfileActivityComponent, de.belvevel.lib.presentation.home.referfriend.ReferFriendInjector, shop.selection.ui.ShopSelectionComponent, wishlist3.WishListComponent, app.home.HomeActivityInjector, de.belvevel.lib.presentation.contentful.featureintroduction.ui.FeatureIntroductionOverlayActivity_GeneratedInjector, app.consent.ConsentManagementInjector, notification.PushConsentActivity_GeneratedInjector, onboarding.OnboardingWelcomeActivityComponent, dorrilio.OnboardingDorriLioActivityComponent, app.maintenance.MaintenanceInjector, app.deeplink.UserNotificationComponent, search.categoryfilter.SearchCategoryFilterComponent, app.search.filter.SearchDynamicFilterComponent, reviewfilter.SearchReviewFilterActivityComponent {
}
