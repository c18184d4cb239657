/*
 * Holds two Hilt module holders for RenroRaViewModel: BindsModule maps it to ViewModel, and
 * KeyModule.provide always returns true. Private constructors stop instantiation.
 */
package de.belvevel.lib.presentation.contentful.renrora;

import androidx.lifecycle.ViewModel;

public final class RenroRaViewModel_HiltModules {
   private RenroRaViewModel_HiltModules() {}

   public abstract static class BindsModule {
      private BindsModule() {}

      public abstract ViewModel binds(RenroRaViewModel viewModel);
   }

   public static final class KeyModule {
      private KeyModule() {}

      public static boolean provide() {
         return true;
      }
   }
}
