/*
 * Merges several member scopes into one lookup view that queries the wrapped scopes in array
 * order. Variables, functions and descriptors from all scopes are concatenated, and name sets are
 * unioned in order of first appearance. Classifier lookup returns the first non-expect result and
 * falls back to the first expect one. Instances come only from the companion: create returns the
 * empty scope or the lone scope itself when there is nothing to chain, and chain drops empty
 * scopes and splices in the contents of nested chains. The array is fixed at construction.
 */
package scopes

import kotlin.reflect.jvm.internal.impl.utils.SmartList
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScopeKt
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.ScopeUtilsKt.concat

class ChainedMemberScope private constructor(
    private val debugName: String,
    private val scopes: Array<out MemberScope>,
) : MemberScope {

    override fun getClassifierNames() = MemberScopeKt.flatMapClassifierNamesOrNull(scopes.asIterable())

    // Returns the first classifier that is not an expect declaration, otherwise the first expect one found
    override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? {
        var result: ClassifierDescriptor? = null
        for (scope in scopes) {
            val contributedClassifier: ClassifierDescriptor? = scope.getContributedClassifier(name, location)
            contributedClassifier?.let {
                // Any expect classifier is held back; any other classifier returns at once, so
                // scope order decides the winner.
                if ((it as? MemberDescriptor)?.isExpect() ?: false) {
                    // Only the first expect classifier is kept. For example, with scopes [A:
                    // expect X, B: expect X, C: class X], the result is C's X, and without C it
                    // would be A's X.
                    if (result == null) {
                        result = it
                    }
                } else {
                    return it
                }
            }
        }
        return result
    }

    override fun getContributedVariables(name: Name, location: LookupLocation): Collection<PropertyDescriptor> {
        return when (scopes.size) {
            0 -> emptyList()
            // A single scope is delegated to directly, so its collection is returned as is instead
            // of being folded.
            1 -> scopes[0].getContributedVariables(name, location)
            else -> {
                var result: Collection<PropertyDescriptor>? = null
                for (scope in scopes) {
                    // result starts as null and concat folds each scope's collection into it, and
                    // the elvis below turns a fold that still ends null into an empty set.
                    result = concat(result, scope.getContributedVariables(name, location))
                }
                result ?: emptySet()
            }
        }
    }

    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<SimpleFunctionDescriptor> {
        return when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].getContributedFunctions(name, location)
            else -> {
                var result: Collection<SimpleFunctionDescriptor>? = null
                for (scope in scopes) {
                    result = concat(result, scope.getContributedFunctions(name, location))
                }
                result ?: emptySet()
            }
        }
    }

    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<DeclarationDescriptor> {
        return when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].getContributedDescriptors(kindFilter, nameFilter)
            else -> {
                var result: Collection<DeclarationDescriptor>? = null
                for (scope in scopes) {
                    result = concat(result, scope.getContributedDescriptors(kindFilter, nameFilter))
                }
                result ?: emptySet()
            }
        }
    }

    override fun getFunctionNames(): Set<Name> {
        // The LinkedHashSet removes names repeated across scopes while keeping the order in which
        // they were first seen.
        return scopes.flatMapTo(LinkedHashSet<Name>()) { it.getFunctionNames() }
    }

    override fun getVariableNames(): Set<Name> {
        return scopes.flatMapTo(LinkedHashSet<Name>()) { it.getVariableNames() }
    }

    override fun recordLookup(name: Name, location: LookupLocation) {
        // The lookup is recorded in every scope, since any of them may supply the name.
        scopes.forEach { it.recordLookup(name, location) }
    }

    override fun toString(): String = debugName

    companion object {
        fun create(debugName: String, scopes: List<MemberScope>): MemberScope {
            val size = scopes.size
            if (size == 0) {
                // Returning the shared empty instance, rather than a new empty chain, is what lets
                // chain recognise empty scopes by identity.
                return MemberScope.Empty.INSTANCE
            }
            if (size == 1) {
                return scopes[0]
            }
            return ChainedMemberScope(debugName, scopes.toTypedArray())
        }

        // Skips empty scopes and flattens nested chains into a single list
        fun chain(debugName: String, scopes: Iterable<MemberScope>): MemberScope {
            // For example, chain("d", [Empty, Chained(a, b), c]) gives a chain over [a, b, c], and
            // if every input is Empty the result is MemberScope.Empty.INSTANCE.
            val result = SmartList<MemberScope>()

            for (scope in scopes) {
                // This is an identity check: only the shared instance is skipped, and any other
                // scope without members stays in the list.
                if (scope === MemberScope.Empty.INSTANCE) {
                    continue
                }
                if (scope is ChainedMemberScope) {
                    // Splicing in the inner scopes keeps the same lookup order as the nested chain
                    // while removing one level of delegation.
                    result.addAll(scope.scopes)
                } else {
                    result.add(scope)
                }
            }

            return create(debugName, result)
        }
    }
}
