package app.resolution

import app.annotations.JavaResolverCache
import descriptors.ClassDescriptor
import lookup.LookupLocation
import resolve.PackageFragmentProvider
import fragments.LazyJavaPackageFragment
import javamodel.JavaClass
import javamodel.SourceKind

class JavaClassResolver(
    val packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache,
) {
    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName

        // Source classes are answered from the resolver cache by qualified name, without walking
        // outer classes.
        if (fqName != null && javaClass.sourceKind == SourceKind.SOURCE) {
            return javaResolverCache.getClassByFqName(fqName)
        }

        val outerClass = javaClass.outerClass
        if (outerClass != null) {
            // Nested classes are looked up by name in the outer class's inner-classes scope
            val parentClass = resolveClass(outerClass) ?: return null
            val parentClassScope = parentClass.unsubstitutedInnerClassesScope
            return parentClassScope.getContributedClassifier(javaClass.name, LookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
        }

        // A top-level class without a qualified name cannot be found in any package.
        if (fqName == null) return null

        // Only the first fragment of the parent package is tried; no fragment gives null.
        val classifier = (packageFragmentProvider.getPackageFragments(fqName.parent())
            .firstOrNull() as LazyJavaPackageFragment?)
            ?.resolveClass(javaClass)

        return classifier
    }
}
