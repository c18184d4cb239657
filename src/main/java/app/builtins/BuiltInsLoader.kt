/*
 * Declares the factory that builds the package fragment provider for a built-ins module. It finds
 * one implementation at runtime through the Java ServiceLoader and caches it on first use.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderImpl
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import java.util.ServiceLoader

interface BuiltInsLoader {
    fun createPackageFragmentProvider(
        storageManager: StorageManager,
        builtInsModule: ModuleDescriptor,
        classDescriptorFactories: Iterable<*>,
        additionalClassPartsProvider: AdditionalClassPartsProvider,
        platformDependentDeclarationFilter: PlatformDependentDeclarationFilter,
        isFallback: Boolean
    ): PackageFragmentProviderImpl

    companion object {

        /**
         * PUBLICATION mode lets concurrent first callers each run the lookup, but all of them then
         * see the first value stored.
         */
        val instance by lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Searches META-INF/services with the interface's own class loader. Only the first
            // provider found is used, and finding none throws IllegalStateException.
            ServiceLoader.load(
                BuiltInsLoader::class.java,
                BuiltInsLoader::class.java.classLoader
            ).firstOrNull()
                ?: error("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }
    }
}
