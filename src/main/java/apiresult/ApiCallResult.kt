package apiresult

/**
 * A class to simplify Api call result handling.
 */
sealed class ApiCallResult<out T> {

    data class Success<out T>(val success: T) : ApiCallResult<T>()

    /**
     * failure is untyped; SafeCall fills it with ErrorDetails.
     */
    data class Failure(val failure: Any?) : ApiCallResult<Nothing>()

    val isSuccess: Boolean get() = this is Success

    val isFailure: Boolean get() = this is Failure
}
