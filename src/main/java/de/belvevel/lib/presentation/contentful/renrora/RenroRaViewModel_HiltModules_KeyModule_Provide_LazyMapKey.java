package de.belvevel.lib.presentation.contentful.renrora;

public final class RenroRaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   /**
    * Must equal RenroRaViewModel's fully qualified name; update it on rename.
    */
   public static String lazyClassKeyName = "de.belvevel.lib.presentation.contentful.renrora.RenroRaViewModel";
   static RenroRaViewModel keepFieldType;
}
