package rating;

import app.auth.AuthenticationManager;
import app.auth.LoginStatusChecker;
import app.cart.CartRepository;
import app.cohort.CustomerProfileManager;
import app.cart.CommonCartData;
import app.contracts.Startable;
import app.core.ConsentPrefs;
import app.core.IntentHelper;
import app.core3.RouterHandler;
import app.deeplink.DeepLinkLauncher;
import app.paypal.PayPalWebCheckout;
import app.melvarel.MelvarelEventTracker;
import app.cart.ShoppingCart;
import app.survey.SurveyHelper;
import app.url.UrlManager;
import app.web.DownloadHandler;
import app.web.LinkHandler;
import app.web.PageRouter;

import dagger.MembersInjector;

import de.belvevel.lib.presentation.base.BaseWebActivity;
import de.belvevel.lib.presentation.contentful.marketingbanner.AppMarketingBannerHelper;

import login.LoginNavigator;

import security.GarsatiaManager;

import tracking2.PurchaseTracker;

/**
 * Each static setter stores one value into a distinct field of the activity. Nothing is checked,
 * copied or read back. Because no two setters share a field, the order of calls has no effect on
 * the result. Repeating a call simply replaces the stored value. A null argument is stored as
 * null. baseWebActivityHelper (the picture-upload URL builder) and melvarelEventTracker are separate
 * fields with different types, so keep their setters apart when editing. The class is
 * abstract and declares only static methods, so it cannot be instantiated directly. The target
 * fields must stay visible from this package, or these assignments will not compile.
 */
public abstract class BaseWebActivityFieldInjector implements MembersInjector<BaseWebActivity> {
    public static void setAppConfig(BaseWebActivity instance, Startable appConfig) {
        instance.appConfig = appConfig;
    }

    public static void setMarketingBanner(BaseWebActivity instance, AppMarketingBannerHelper marketingBanner) {
        instance.appMarketingBannerHelper = marketingBanner;
    }

    public static void setAppRateUtil(BaseWebActivity instance, RateTheAppManager appRateUtil) {
        instance.appRateUtil = appRateUtil;
    }

    public static void setAuthenticationManager(BaseWebActivity instance, AuthenticationManager authenticationManager) {
        instance.authenticationManager = authenticationManager;
    }

    public static void setBaseWebActivityHelper(BaseWebActivity instance, PictureUrlBuilder baseWebActivityHelper) {
        instance.baseWebActivityHelper = baseWebActivityHelper;
    }

    public static void setCartRepository(BaseWebActivity instance, CartRepository cartRepository) {
        instance.cartRepository = cartRepository;
    }

    public static void setCommonCartData(BaseWebActivity instance, CommonCartData commonCartData) {
        instance.commonCartData = commonCartData;
    }

    public static void setConsentDataProvider(BaseWebActivity instance, ConsentPrefs consentDataProvider) {
        instance.consentDataProvider = consentDataProvider;
    }

    public static void setCustomerProfileRepository(BaseWebActivity instance, CustomerProfileManager customerProfileRepository) {
        instance.customerProfileRepository = customerProfileRepository;
    }

    public static void setDeepLinkingActivityHelper(BaseWebActivity instance, DeepLinkLauncher deepLinkingActivityHelper) {
        instance.deepLinkingActivityHelper = deepLinkingActivityHelper;
    }

    public static void setFeatureFlags(BaseWebActivity instance, RouterHandler featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void setIntentUtil(BaseWebActivity instance, IntentHelper intentUtil) {
        instance.intentUtil = intentUtil;
    }

    public static void setLoginActivitySelector(BaseWebActivity instance, LoginNavigator loginActivitySelector) {
        instance.loginActivitySelector = loginActivitySelector;
    }

    public static void setPayPalNativeCheckout(BaseWebActivity instance, PayPalWebCheckout payPalNativeCheckout) {
        instance.payPalNativeCheckout = payPalNativeCheckout;
    }

    public static void setPdfDownloader(BaseWebActivity instance, DownloadHandler pdfDownloader) {
        instance.pdfDownloader = pdfDownloader;
    }

    public static void setPurchaseEventsAnalytics(BaseWebActivity instance, PurchaseTracker purchaseEventsAnalytics) {
        instance.purchaseEventsAnalytics = purchaseEventsAnalytics;
    }

    public static void setGarsatiaHelper(BaseWebActivity instance, GarsatiaManager garsatiaHelper) {
        instance.garsatiaHelper = garsatiaHelper;
    }

    public static void setSectionsUtil(BaseWebActivity instance, PageRouter sectionsUtil) {
        instance.sectionsUtil = sectionsUtil;
    }

    public static void setMelvarelEventTracker(BaseWebActivity instance, MelvarelEventTracker melvarelEventTracker) {
        instance.melvarelEventTracker = melvarelEventTracker;
    }

    public static void setSessionController(BaseWebActivity instance, LoginStatusChecker sessionController) {
        instance.sessionController = sessionController;
    }

    public static void setShoppingCart(BaseWebActivity instance, ShoppingCart shoppingCart) {
        instance.shoppingCart = shoppingCart;
    }

    public static void setSurveyHelper(BaseWebActivity instance, SurveyHelper surveyHelper) {
        instance.surveyHelper = surveyHelper;
    }

    public static void setUrlManager(BaseWebActivity instance, UrlManager urlManager) {
        instance.urlManager = urlManager;
    }

    public static void setWebUtil(BaseWebActivity instance, LinkHandler webUtil) {
        instance.webUtil = webUtil;
    }
}
