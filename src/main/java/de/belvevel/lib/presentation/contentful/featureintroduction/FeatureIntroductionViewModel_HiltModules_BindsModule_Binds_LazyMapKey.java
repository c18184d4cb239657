package de.belvevel.lib.presentation.contentful.featureintroduction;

// Holds the view model's class name, used as a lazily resolved map key.
public final class FeatureIntroductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The declared type keeps FeatureIntroductionViewModel referenced from this key holder.
   */
  static FeatureIntroductionViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name; update it if the class is renamed or moved.
   */
  public static String lazyClassKeyName = "de.belvevel.lib.presentation.contentful.featureintroduction.FeatureIntroductionViewModel";
}
