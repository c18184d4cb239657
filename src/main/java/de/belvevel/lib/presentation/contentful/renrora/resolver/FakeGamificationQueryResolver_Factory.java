/*
 * Provides FakeGamificationQueryResolver objects that need no dependencies. create always returns
 * the one shared factory from InstanceHolder, initialised on first use through class loading, yet
 * each get still builds a new resolver.
 */
package de.belvevel.lib.presentation.contentful.renrora.resolver;

import dagger.internal.Factory;

public final class FakeGamificationQueryResolver_Factory implements Factory {
   public static FakeGamificationQueryResolver_Factory create() {
      return FakeGamificationQueryResolver_Factory.InstanceHolder.INSTANCE;
   }

   public static FakeGamificationQueryResolver newInstance() {
      return new FakeGamificationQueryResolver();
   }

   @Override
   public FakeGamificationQueryResolver get() {
      return newInstance();
   }

   private static final class InstanceHolder {
      static final FakeGamificationQueryResolver_Factory INSTANCE = new FakeGamificationQueryResolver_Factory();
   }
}
