/*
 * Each static setter assigns its argument to exactly one SplashActivity field and returns nothing.
 * The class has no instance members. All setters must run before SplashActivity's onCreate passes
 * super.onCreate, because routing reads these fields straight after.
 */
package de.belvevel.lib.ui;

import android.content.SharedPreferences;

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

import dagger.MembersInjector;

/**
 * Static setters write the package-private fields of SplashActivity directly, so this class must
 * stay in de.belvevel.lib.ui. None of them checks for null. Several setter names differ from the
 * field they write, so match by type when renaming.
 */
public abstract class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  public static void setNavigator(SplashActivity instance,
      NavigationIntents navigator) {
    instance.navigator = navigator;
  }

  public static void setDeepLinkHandler(SplashActivity instance,
      AppsFlyerDeepLinkHandler deepLinkHandler) {
    // navigationTracker is the only field here whose name differs from its setter; it is read only
    // on the first launch, by retrieveDeepLink.
    instance.navigationTracker = deepLinkHandler;
  }

  public static void setStartupTimer(SplashActivity instance,
      IxnobexLogoLoader startupTimer) {
    instance.startupTimer = startupTimer;
  }

  public static void setAppConfig(SplashActivity instance, ConsentPrefs appConfig) {
    instance.appConfig = appConfig;
  }

  public static void setUserSession(SplashActivity instance,
      CountryManager userSession) {
    // userSession is dereferenced in onCreate before any routing, so a null here throws at
    // startup.
    instance.userSession = userSession;
  }

  public static void setDeepLinkRouter(SplashActivity instance,
      DeepLinkLauncher deepLinkRouter) {
    instance.deepLinkRouter = deepLinkRouter;
  }

  public static void setBackgroundTask(SplashActivity instance,
      RemoteConfigGate backgroundTask) {
    instance.backgroundTask = backgroundTask;
  }

  public static void setStartupScheduler(SplashActivity instance,
      RemoteConfigFlagGate startupScheduler) {
    // startupScheduler is the first field touched in routeToNextScreen.
    instance.startupScheduler = startupScheduler;
  }

  public static void setConsentChecker(SplashActivity instance,
      OnboardingStore consentChecker) {
    instance.consentChecker = consentChecker;
  }

  public static void setConsentManager(SplashActivity instance,
      ConsentManager consentManager) {
    // consentManager decides the first early return of routing and receives the analytics consent.
    instance.consentManager = consentManager;
  }

  public static void setPushConsentState(SplashActivity instance,
      PushPermissionPreferences pushConsentState) {
    instance.pushConsentState = pushConsentState;
  }

  public static void setAppLifecycle(SplashActivity instance,
      MelvarelEventTracker appLifecycle) {
    instance.appLifecycle = appLifecycle;
  }

  public static void setPreferences(SplashActivity instance,
      SharedPreferences preferences) {
    // preferences holds the WAS_LAUNCHED flag that decides between the deep-link path and
    // immediate routing.
    instance.preferences = preferences;
  }

  public static void setLogger(SplashActivity instance, SiteIdLogger logger) {
    // logger is called twice in every onCreate.
    instance.logger = logger;
  }

  public static void setZoodaysFeature(SplashActivity instance,
      AdvertisingIdProvider zoodaysFeature) {
    // zoodaysFeature is read in both the onboarding condition and showZoodaysSplashIfNeeded.
    instance.zoodaysFeature = zoodaysFeature;
  }

  public static void setSessionManager(SplashActivity instance,
      UserNotificationLauncher sessionManager) {
    // sessionManager's show() is both a routing decision and the background warm-up task.
    instance.sessionManager = sessionManager;
  }
}
