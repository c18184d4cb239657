package app.tracking2

/**
 * Loading comes before Loaded, which may carry the fallback variant.
 */
sealed class VariantState {
    data object Loading : VariantState()
    data class Loaded(val variant: ExperimentVariant) : VariantState()
}
