package app.tracking2

import experiment.Variant

/**
 * Turns the experiment content (the variant name, or null when none came back) into a variant.
 */
abstract class VariantFactory {
    abstract fun create(variant: String?): Variant
}
