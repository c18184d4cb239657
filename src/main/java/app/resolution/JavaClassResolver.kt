/*
 * Finds the class descriptor for a Java class model. Named source-origin classes come straight
 * from the resolver cache. Other nested classes are found by resolving the outer class recursively
 * and looking the simple name up in its inner-classes scope. Remaining top-level classes are
 * searched in the first package fragment of the parent package. Any step that cannot find a match
 * yields null.
 */
package app.resolution

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

class JavaClassResolver(
    val packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache,
) {
    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName

        // A source class with a name is taken from the cache even when it is nested, so the
        // outer-class path below is never reached for it.
        if (fqName != null && javaClass.lightClassOriginKind == LightClassOriginKind.SOURCE) {
            return javaResolverCache.getClassResolvedFromSource(fqName)
        }

        val outerClass = javaClass.outerClass
        if (outerClass != null) {
            // Nested classes are looked up by name in the outer class's inner-classes scope
            val parentClass = resolveClass(outerClass) ?: return null
            val parentClassScope = parentClass.unsubstitutedInnerClassesScope
            return parentClassScope.getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
        }

        // With no outer class and no qualified name there is nothing to look up.
        if (fqName == null) return null

        // For a name `a.b.C` the fragments of package `a.b` are requested, and only the first one
        // is searched.
        val classifier = (packageFragmentProvider.getPackageFragments(fqName.parent())
            .firstOrNull() as LazyJavaPackageFragment?)
            ?.`findClassifierByJavaClass$org_jetbrains_kotlin_descriptors_jvm`(javaClass)

        return classifier
    }
}
