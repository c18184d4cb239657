/*
 * Groups two holder classes for the view model, each with a private constructor so none is
 * instantiated: BindsModule declares an abstract binding to ViewModel and KeyModule supplies a
 * constant.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction;

import androidx.lifecycle.ViewModel;

public final class FeatureIntroductionViewModel_HiltModules {
  private FeatureIntroductionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FeatureIntroductionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
