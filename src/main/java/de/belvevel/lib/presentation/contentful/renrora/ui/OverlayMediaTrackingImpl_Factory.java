/*
 * Supplies OverlayMediaTrackingImpl through one shared factory instance. Every get() constructs a
 * fresh tracker that needs no dependencies.
 */
package de.belvevel.lib.presentation.contentful.renrora.ui;

import dagger.internal.Factory;

public final class OverlayMediaTrackingImpl_Factory implements Factory<OverlayMediaTrackingImpl> {
  @Override
  public OverlayMediaTrackingImpl get() {
    return newInstance();
  }

  public static OverlayMediaTrackingImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OverlayMediaTrackingImpl newInstance() {
    return new OverlayMediaTrackingImpl();
  }

  /**
   * Lazy holder: the JVM builds INSTANCE on the first create() call and shares it after that.
   */
  private static final class InstanceHolder {
    static final OverlayMediaTrackingImpl_Factory INSTANCE = new OverlayMediaTrackingImpl_Factory();
  }
}
