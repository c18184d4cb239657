package de.belvevel.lib.presentation.contentful.featureintroduction;

// Holds the view model's class name, used as a lazily resolved map key.
public final class FeatureIntroductionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FeatureIntroductionViewModel keepFieldType;

  /**
   * Must stay identical to the Binds key string and to the view model's fully qualified class
   * name.
   */
  public static String lazyClassKeyName = "de.belvevel.lib.presentation.contentful.featureintroduction.FeatureIntroductionViewModel";
}
