/*
 * Supplies the boolean from FeatureIntroductionViewModel_HiltModules.KeyModule.provide(), which is
 * always true, and get() boxes it. create() returns one shared instance held in InstanceHolder,
 * built when that holder class is first initialized.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction;

import dagger.internal.Factory;

public final class FeatureIntroductionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeatureIntroductionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeatureIntroductionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FeatureIntroductionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureIntroductionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
