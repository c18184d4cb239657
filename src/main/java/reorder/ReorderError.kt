package reorder

/**
 * An error of the reorder screen, sent once to the screen's error banner. Custom carries the
 * backend's own text.
 */
sealed class ReorderError {
    /** The cart refused the quantity; cartCount is the count the backend reported. */
    data class QuantityLimit(val cartCount: Int) : ReorderError()

    object Unavailable : ReorderError()

    object ArticleMissing : ReorderError()

    data class Custom(val message: String) : ReorderError()

    object Unknown : ReorderError()

    object NoNetwork : ReorderError()
}
