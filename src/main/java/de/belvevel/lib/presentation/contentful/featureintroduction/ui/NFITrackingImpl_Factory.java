/*
 * Creates NFITrackingImpl with its no-argument constructor: get() returns a new instance on each
 * call, while create() always returns the one shared factory from InstanceHolder.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction.ui;

import dagger.internal.Factory;

public final class NFITrackingImpl_Factory implements Factory {
  @Override
  public NFITrackingImpl get() {
    return newInstance();
  }

  public static NFITrackingImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NFITrackingImpl newInstance() {
    return new NFITrackingImpl();
  }

  private static final class InstanceHolder {
    static final NFITrackingImpl_Factory INSTANCE = new NFITrackingImpl_Factory();
  }
}
