package app.filter

/**
 * What a filter screen shows on its "show results" button: nothing yet, loading, the number of
 * products the chosen filters would find, or a failed count.
 */
sealed class CategoryFilterResultState {
    data object Initial : CategoryFilterResultState()

    data object Idle : CategoryFilterResultState()

    data object Loading : CategoryFilterResultState()

    data object Error : CategoryFilterResultState()

    data class ResultCount(val count: Int) : CategoryFilterResultState()
}
