package app.resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Adds members to a Java class's scope: the names it offers and the functions, properties and
 * nested classes it contributes under a name (what [CompositeMemberScope] forwards to each of
 * its parts).
 */
interface ScopeContributor {
    fun collectFunctions(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<Any>)

    fun getFunctionNames(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor): List<Name>

    fun collectProperties(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<Any>)

    fun collectClassifierNames(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor, result: MutableList<Any>)

    fun getPropertyNames(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor): List<Name>

    fun collectNestedClasses(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor, name: Name, result: MutableList<Any>)

    fun getNestedClassNames(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor): List<Name>
}
