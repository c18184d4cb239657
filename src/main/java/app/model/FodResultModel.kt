package app.model

/**
 * discountFromFod stays empty when no first-order discount was found.
 */
data class FodResultModel(val isFodInIxnobex: Boolean, val discountFromFod: String)
