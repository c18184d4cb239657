/*
 * Fans each scope query out to the contributors in list order. The collect methods pass one shared
 * result collection to every contributor, so each appends to it and entries from earlier
 * contributors come first. The name methods concatenate the contributors' lists with `flatMap`.
 * Nothing is deduplicated, so a name reported by two contributors appears twice. With an empty
 * contributor list, collect calls leave result untouched and name queries return an empty list.
 */
package app.resolution

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext

/**
 * Forwards every request to each of the [inner] contributors and combines their results.
 */
class CompositeMemberScope(private val inner: List<ScopeContributor>) : ScopeContributor {

    /**
     * Every contributor writes into the same result, so its final content depends on the order of
     * `inner`.
     */
    override fun collectFunctions(
        context: LazyJavaResolverContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<Any>,
    ) {
        inner.forEach {
            it.collectFunctions(context, thisDescriptor, name, result)
        }
    }

    /**
     * For contributors returning [a, b] and [b], the result is [a, b, b].
     */
    override fun getFunctionNames(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor): List<Name> {
        return inner.flatMap { it.getFunctionNames(context, thisDescriptor) }
    }

    override fun collectProperties(
        context: LazyJavaResolverContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<Any>,
    ) {
        inner.forEach {
            it.collectProperties(context, thisDescriptor, name, result)
        }
    }

    override fun collectClassifierNames(
        context: LazyJavaResolverContext,
        thisDescriptor: ClassDescriptor,
        result: MutableList<Any>,
    ) {
        inner.forEach {
            it.collectClassifierNames(context, thisDescriptor, result)
        }
    }

    override fun getPropertyNames(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor): List<Name> {
        return inner.flatMap { it.getPropertyNames(context, thisDescriptor) }
    }

    override fun collectNestedClasses(
        context: LazyJavaResolverContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableList<Any>,
    ) {
        inner.forEach {
            it.collectNestedClasses(context, thisDescriptor, name, result)
        }
    }

    override fun getNestedClassNames(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor): List<Name> {
        return inner.flatMap { it.getNestedClassNames(context, thisDescriptor) }
    }
}
