package apiresult

/**
 * The states a backend call passes through as a flow emits them: Loading while the call runs, then
 * Success with the body or Failed with the error details.
 */
sealed class ResultState<out T> {
    data class Success<out T>(val value: T) : ResultState<T>()
    data object Loading : ResultState<Nothing>()
    data class Failed(val error: ErrorDetails) : ResultState<Nothing>()
}
