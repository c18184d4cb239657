package app.resolution

import names.Name
import descriptors.ClassDescriptor
import resolve.ResolutionContext

/**
 * Forwards every request to each of the [inner] contributors and combines their results.
 */
class CompositeMemberScope(private val inner: List<ScopeContributor>) : ScopeContributor {

    override fun collectFunctions(
        context: ResolutionContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<Any>,
    ) {
        // Each contributor appends to the same result in list order; nothing is cleared or
        // deduplicated, so earlier contributors' entries come first.
        inner.forEach {
            it.collectFunctions(context, thisDescriptor, name, result)
        }
    }

    override fun getFunctionNames(context: ResolutionContext, thisDescriptor: ClassDescriptor): List<Name> {
        // Names are concatenated in contributor order, so a name offered by two contributors
        // appears twice; an empty inner list gives an empty list.
        return inner.flatMap { it.getFunctionNames(context, thisDescriptor) }
    }

    override fun collectProperties(
        context: ResolutionContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<Any>,
    ) {
        inner.forEach {
            it.collectProperties(context, thisDescriptor, name, result)
        }
    }

    override fun collectClassifierNames(
        context: ResolutionContext,
        thisDescriptor: ClassDescriptor,
        result: MutableList<Any>,
    ) {
        // Same shared-list appending as for functions, so the order follows inner.
        inner.forEach {
            it.collectClassifierNames(context, thisDescriptor, result)
        }
    }

    override fun getPropertyNames(context: ResolutionContext, thisDescriptor: ClassDescriptor): List<Name> {
        return inner.flatMap { it.getPropertyNames(context, thisDescriptor) }
    }

    override fun collectNestedClasses(
        context: ResolutionContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableList<Any>,
    ) {
        inner.forEach {
            it.collectNestedClasses(context, thisDescriptor, name, result)
        }
    }

    override fun getNestedClassNames(context: ResolutionContext, thisDescriptor: ClassDescriptor): List<Name> {
        return inner.flatMap { it.getNestedClassNames(context, thisDescriptor) }
    }
}
