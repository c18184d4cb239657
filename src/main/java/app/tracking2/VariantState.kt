/*
 * Loading precedes a fetch; Loaded carries the fetched or fallback variant.
 */
package app.tracking2

import experiment.Variant as ExperimentVariant

sealed class VariantState {
    data object Loading : VariantState()
    data class Loaded(val variant: ExperimentVariant) : VariantState()
}
