/*
 * Writes each dependency straight into a field of a BaseBottomNavActivity, one static setter per
 * field, with the instance passed in. The class holds no state, and its private constructor keeps
 * it from being instantiated.
 */
package com.belvevel.base.activities;

import app.bottomnav.BottomNavigationController;
import app.contextapi.ConfigStore;
import app.locale.LocaleSwitcher;
import app.referrer.InstallReferrer;
import app.tracking2.PageTracker;

/**
 * Static setters for the fields that every BaseBottomNavActivity needs before its onCreate runs;
 * the injectors of the concrete activities call them.
 */
public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {
  }

  /**
   * Each setter only assigns: calling one again overwrites the earlier value, and a null argument
   * is stored as is. The fields must be visible to this package, because they are written
   * directly.
   */
  public static void injectContextConfigData(BaseBottomNavActivity instance, ConfigStore contextConfigData) {
    instance.contextConfigData = contextConfigData;
  }

  public static void injectBottomNavHolder(BaseBottomNavActivity instance, BottomNavigationController bottomNavHolder) {
    instance.bottomNavHolder = bottomNavHolder;
  }

  public static void injectAdobeTracking(BaseBottomNavActivity instance, PageTracker adobeTracking) {
    instance.adobeTracking = adobeTracking;
  }

  public static void injectReferrerTrackingUtil(BaseBottomNavActivity instance, InstallReferrer referrerTrackingUtil) {
    instance.referrerTrackingUtil = referrerTrackingUtil;
  }

  public static void injectLocaleManager(BaseBottomNavActivity instance, LocaleSwitcher localeManager) {
    instance.localeManager = localeManager;
  }
}
