/*
 * First activity of a launch: it installs the AndroidX splash screen and then decides which screen
 * follows. On the first launch, navigationTracker.retrieveDeepLink is asked for a deep link and
 * routing waits for onDeepLinkResolved; on later launches routeToNextScreen runs at once.
 * routeToNextScreen checks consent management, push consent, onboarding, then a url extra, country
 * and notification handling, and stops at the first screen it starts. showZoodaysSplashIfNeeded
 * follows either path. All fields come from SplashActivityMembersInjector during super.onCreate.
 */
package de.belvevel.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.analytics.Analytics;
import ixnobex.IxnobexLogoLoader;
import app.consent.ConsentManager;
import app.core.ConsentPrefs;
import app.core.PushPermissionPreferences;
import app.deeplink.DeepLinkLauncher;
import app.di.UserNotificationLauncher;
import app.core3.NavigationIntents;
import app.locale.CountryManager;
import logging.SiteIdLogger;
import app.onboarding2.OnboardingStore;
import app.contextapi.RemoteConfigFlagGate;
import app.contextapi.RemoteConfigGate;
import app.melvarel.MelvarelEventTracker;
import tracking2.AppsFlyerDeepLinkHandler;
import app.util2.AdvertisingIdProvider;

import com.belvevel.base.activities.BottomNavType;

import de.belvevel.lib.compose.ui.screen.pushnotification.PushConsentActivity;
import de.belvevel.lib.presentation.home.onetrust.ConsentManagementActivity;
import de.belvevel.lib.presentation.maintenance.MaintenanceActivity;
import de.belvevel.lib.presentation.onboarding.OnboardingWelcomeActivity;

import kotlin.Unit;

public class SplashActivity extends SplashBaseActivity {

    /**
     * Package-private rather than private so SplashActivityMembersInjector can assign it; this and
     * every field below is null until injection.
     */
    MelvarelEventTracker appLifecycle;
    PushPermissionPreferences pushConsentState;

    ConsentManager consentManager;

    AppsFlyerDeepLinkHandler navigationTracker;

    ConsentPrefs appConfig;

    NavigationIntents navigator;

    IxnobexLogoLoader startupTimer;

    CountryManager userSession;

    DeepLinkLauncher deepLinkRouter;

    RemoteConfigGate backgroundTask;

    RemoteConfigFlagGate startupScheduler;

    OnboardingStore consentChecker;

    AdvertisingIdProvider zoodaysFeature;

    SharedPreferences preferences;

    UserNotificationLauncher sessionManager;

    SiteIdLogger logger;

    public SplashActivity() {
        // This activity shows no bottom navigation; false is passed to the base as withLanguage.
        super(BottomNavType.NoBottomNavType.INSTANCE, false);
    }

    private void startMelvarelTracking() {
        appLifecycle.onAppOpen();
    }

    private void stopTracking() {
        appLifecycle.onSiteSelected();
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkDisconnected() {

    }

    /**
     * Opens the next screen: consent management, push consent, onboarding or home.
     */
    private void routeToNextScreen() {
        // No return follows, so routing goes on below whatever whenEnabled does with
        // openMaintenanceScreen.
        startupScheduler.whenEnabled(this::openMaintenanceScreen);

        // Show the consent management screen if needed
        if (consentManager.shouldShowDialog()) {
            ConsentManagementActivity.start(this);
            // This early return also skips setAnalyticsConsent and startMelvarelTracking, so
            // neither runs while the dialog is pending.
            return;
        }
        // Consent is applied before tracking starts on the next line, so the first tracked event
        // already respects it.
        consentManager.setAnalyticsConsent(appConfig.isPerformanceConsent());
        startMelvarelTracking();

        // The push consent screen is started on every routing pass until its don't-show-again flag
        // is set.
        if (!pushConsentState.isDontShowAgain()) {
            startActivity(new Intent(this, PushConsentActivity.class));
            return;
        }

        // && binds tighter than ||, so this is (enabled && skipped) || !shouldShowOnboarding. For
        // example, enabled=false and shouldShow=false takes this branch; enabled=false and
        // shouldShow=true goes to onboarding.
        if (zoodaysFeature.isZoodaysEnabled() && consentChecker.isOnboardingSkipped()
                || !consentChecker.shouldShowOnboarding()) {
            // handle deeplink in intent
            if (handleUrlExtra(getIntent())) {
                // A url extra beats every other destination; finishing here also skips the
                // background task and the logo load.
                finish();
                return;
            }
            if (!userSession.hasSelectedCountry()) {
                // Writes the current country back through setCurrentCountry before home is opened,
                // so the next launch sees hasSelectedCountry differently only if that call records
                // the choice.
                userSession.setCurrentCountry(userSession.getCurrentCountry());
                stopTracking();
                startActivity(navigator.createHomeIntent(null, false));
            } else if (!sessionManager.show()) {
                Analytics.setUserProperty(
                        Analytics.UserProperty.siteIdProperty(userSession.getCurrentCountry().getSiteId()));
                navigateAndFinish();
            }

            // Reached by both country branches, but not by the url-extra return or the onboarding
            // path.
            backgroundTask.whenEnabled(this::warmUpSession);
            startupTimer.loadLogo();
        } else {
            OnboardingWelcomeActivity.start(this);
        }
    }

    /**
     * Opens the "url" extra of the intent, if there is one.
     *
     * @param intent the intent to read the extra from
     * @return whether a url was opened
     */
    private boolean handleUrlExtra(Intent intent) {
        // A null intent, missing extras or a missing "url" key all return false and leave routing
        // to the caller.
        if (intent != null && intent.getExtras() != null) {
            String url = intent.getExtras().getString("url");
            if (url != null) {
                deepLinkRouter.launch(url, true);
                return true;
            }
        }
        return false;
    }

    // Returns whether this is the first launch and records that the app was launched
    private Boolean isFirstLaunch() {
        // An empty preferences file defaults to false, so it counts as a first launch.
        boolean wasLaunched = preferences.getBoolean("WAS_LAUNCHED", false);
        if (!wasLaunched) {
            // apply() updates the in-memory value at once, so within one process the first call
            // returns true and every later call returns false.
            preferences.edit().putBoolean("WAS_LAUNCHED", true).apply();
        }
        return !wasLaunched;
    }

    private Unit openMaintenanceScreen() {
        MaintenanceActivity.start(getApplicationContext());
        return null;
    }

    private Unit warmUpSession() {
        // The boolean from show() is ignored here, unlike in routeToNextScreen.
        sessionManager.show();
        return null;
    }

    private static boolean isStartupReady() {
        // Always true, so the keep-on-screen condition in onCreate is always false and the system
        // splash leaves with the first frame.
        return true;
    }

    /**
     * @param deepLink carries deeplink data.
     */
    private Unit onDeepLinkResolved(String deepLink) {
        // A resolved link replaces routeToNextScreen entirely, so consent, push and onboarding
        // checks do not run on that path.
        if (deepLink != null) {
            deepLinkRouter.launch(deepLink, true);
        } else {
            routeToNextScreen();
        }
        // Runs for both outcomes, matching the non-first-launch branch of onCreate.
        showZoodaysSplashIfNeeded();
        return Unit.INSTANCE;
    }

    private void showZoodaysSplashIfNeeded() {
        if (zoodaysFeature.isZoodaysEnabled()) {
            Intent intent = new Intent(this, ZoodaysSplashActivity.class);
            // With FLAG_ACTIVITY_NEW_TASK the activity opens in the task its affinity selects
            // rather than being pushed onto this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
        }
    }

    public static void start(Context from) {
        Intent intent = new Intent(from, SplashActivity.class);
        // With CLEAR_TOP, if a SplashActivity is already in the task, the activities above it are
        // finished and it receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        androidx.core.splashscreen.SplashScreen splashScreen = androidx.core.splashscreen.SplashScreen.installSplashScreen(this); // created before super.onCreate()
        // Hilt's context-available listener fires inside this call, so every injected field is
        // null before it and set after it.
        super.onCreate(savedInstanceState);
        splashScreen.setKeepOnScreenCondition(() -> !isStartupReady());
        logger.log(String.valueOf(userSession.getCurrentCountry().getSiteId()));
        // On first launch, wait for the deep link before routing
        if (isFirstLaunch()) {
            // Routing on this path happens only in the onDeepLinkResolved callback; this activity,
            // its intent, 1500L and true are passed as given.
            navigationTracker.retrieveDeepLink(
                    this,
                    getIntent(),
                    1500L,
                    true,
                    this::onDeepLinkResolved);
        } else {
            routeToNextScreen();
            showZoodaysSplashIfNeeded();
        }
        logger.log(String.valueOf(userSession.getCurrentCountry().getSiteId()));
    }

    public void navigateAndFinish() {
        // finish() takes the splash off the back stack once navigation has been started.
        navigator.openFromNotification(this, getIntent());
        finish();
    }
}
