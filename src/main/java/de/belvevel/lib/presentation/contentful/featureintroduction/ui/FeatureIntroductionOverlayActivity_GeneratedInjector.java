/*
 * Declares the single method a component implements to inject a
 * FeatureIntroductionOverlayActivity's fields.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui;

public interface FeatureIntroductionOverlayActivity_GeneratedInjector {
  void injectFeatureIntroductionOverlayActivity(
      FeatureIntroductionOverlayActivity featureIntroductionOverlayActivity);
}
