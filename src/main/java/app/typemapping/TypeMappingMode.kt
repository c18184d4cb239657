/*
 * Holds immutable flags that steer type mapping, plus optional fallback modes chosen by variance.
 * Flags are read through the is getters. adjustForVariance picks inVarianceMode, invariantMode or
 * defaultMode for the given variance and otherwise keeps the current mode. withRawType copies the
 * mode with rawType forced true and keepSuperTypes false. The companion holds preset modes built
 * from the constructor defaults.
 */
package app.typemapping

import kotlin.reflect.jvm.internal.impl.types.Variance

internal class TypeMappingMode(
    private val flexible: Boolean = true,
    private val rawType: Boolean = true,
    private val mapToGeneric: Boolean = false,
    private val forceNullable: Boolean = false,
    private val skipSuperTypes: Boolean = false,
    private val defaultMode: TypeMappingMode? = null,
    private val skipGenerics: Boolean = true,
    private val inVarianceMode: TypeMappingMode? = defaultMode,
    private val invariantMode: TypeMappingMode? = defaultMode,
    private val keepSuperTypes: Boolean = false
) {

    fun isSkipGenerics(): Boolean {
        return skipGenerics
    }

    fun isKeepSuperTypes(): Boolean {
        return keepSuperTypes
    }

    fun isRawType(): Boolean {
        return rawType
    }

    fun isFlexible(): Boolean {
        return flexible
    }

    fun isGeneric(): Boolean {
        return mapToGeneric
    }

    fun adjustForVariance(
        effectiveVariance: Variance,
        isArgument: Boolean
    ): TypeMappingMode {
        // An argument under a generic-mapping mode keeps this mode. Example: TYPE_ALIAS with
        // isArgument true returns itself, while GENERIC_ARGUMENT_RAW with INVARIANT returns
        // DEFAULT.
        if ((!isArgument || !mapToGeneric)) {
            when (effectiveVariance) {
                Variance.IN_VARIANCE -> {
                    inVarianceMode?.let {
                        return it
                    }
                }

                Variance.INVARIANT -> {
                    invariantMode?.let {
                        return it
                    }
                }

                else -> {
                    defaultMode?.let {
                        return it
                    }
                }

            }
        }
        // Also reached when the chosen fallback is null; DEFAULT, for example, returns itself for
        // every variance.
        return this
    }

    fun withRawType(): TypeMappingMode {
        // The arguments are positional, so their order must match the constructor's parameter
        // list.
        return TypeMappingMode(
            flexible,
            true,
            mapToGeneric,
            forceNullable,
            skipSuperTypes,
            defaultMode,
            skipGenerics,
            inVarianceMode,
            invariantMode,
            false
        )
    }

    companion object {

        /**
         * Uses every constructor default: flexible, raw, generics skipped and no fallback modes.
         */
        @JvmField
        val DEFAULT: TypeMappingMode = TypeMappingMode()

        @JvmField
        val DEFAULT_WITH_RAW: TypeMappingMode = TypeMappingMode(keepSuperTypes = true)

        /**
         * rawType is already true by default, so this preset holds the same flag values as
         * DEFAULT.
         */
        @JvmField
        val GENERIC_ARGUMENT: TypeMappingMode = TypeMappingMode(rawType = true)

        /**
         * Companion fields initialise in declaration order, so DEFAULT must stay above any preset
         * that references it, or this would receive null.
         */
        @JvmField
        val GENERIC_ARGUMENT_RAW: TypeMappingMode =
            TypeMappingMode(flexible = false, rawType = false, defaultMode = DEFAULT)

        @JvmField
        val GENERIC_ARGUMENT_RAW_NULLABLE: TypeMappingMode = TypeMappingMode(
            flexible = false,
            rawType = false,
            defaultMode = DEFAULT_WITH_RAW,
            keepSuperTypes = true
        )

        @JvmField
        val SUPERTYPE_GENERIC: TypeMappingMode =
            TypeMappingMode(flexible = false, rawType = true, defaultMode = DEFAULT)

        @JvmField
        val SUPERTYPE_NO_RAW: TypeMappingMode =
            TypeMappingMode(forceNullable = true, defaultMode = DEFAULT)


        @JvmField
        val SUPERTYPE_NO_RAW_ONLY: TypeMappingMode =
            TypeMappingMode(forceNullable = true, defaultMode = DEFAULT, skipGenerics = false)

        @JvmField
        val TYPE_ALIAS: TypeMappingMode =
            TypeMappingMode(flexible = false, rawType = false, mapToGeneric = true, defaultMode = DEFAULT)
    }
}
