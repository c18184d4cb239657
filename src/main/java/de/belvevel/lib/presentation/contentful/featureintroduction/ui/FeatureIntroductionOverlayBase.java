/*
 * Abstract with no members, so it adds no state or behavior.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui;

public abstract class FeatureIntroductionOverlayBase {
}
