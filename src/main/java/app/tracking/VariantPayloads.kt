package app.tracking

/** Partial-rebind payloads a variant row gets from VariantDiffCallback. */
internal data object NoChangePayload

internal data class CartValuePayload(val value: Int)

internal data class CartSelectionPayload(val ixnobexSelected: Boolean, val abdSelected: Boolean)
