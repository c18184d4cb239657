package app.model

/**
 * discountFromFOD stays empty when no first-order discount was found.
 */
data class FODResultModel(val isFODInIxnobex: Boolean, val discountFromFOD: String)
