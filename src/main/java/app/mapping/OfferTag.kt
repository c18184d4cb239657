package app.mapping

/**
 * Prices an article model hides: the unit price, the ixnobex price, or the ixnobex selection.
 */
enum class OfferTag {
    UNITARY,
    IXNOBEX,
    IXNOBEX_SELECTED
}
