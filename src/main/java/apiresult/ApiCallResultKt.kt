/*
 * Extension functions for ApiCallResult: fold dispatches to one of two lambdas, and map builds on
 * it through flatMap. The remaining helpers return one side or null.
 */
package apiresult

fun <T, R> ApiCallResult<T>.fold(
    failure: (value: Any?) -> R,
    success: (T) -> R
): R = when (this) {
    is ApiCallResult.Failure -> failure(this.failure)
    is ApiCallResult.Success -> success(this.success)
}

fun <T, R> ApiCallResult<T>.map(
    f: (T) -> R
): ApiCallResult<R> =
    flatMap { ApiCallResult.Success(f(it)) }

/**
 * On a Failure the same instance is returned unchanged, so map passes failures through without
 * calling f.
 */
private fun <T, R> ApiCallResult<T>.flatMap(
    transform: (T) -> ApiCallResult<R>
): ApiCallResult<R> =
    fold({ this as ApiCallResult.Failure }, transform)

// - Other helper methods -----------------------------------------------------------------------

fun <T> ApiCallResult<T>.failureOrNull(): Any? {
    return if (this is ApiCallResult.Failure) failure else null
}

fun <T> ApiCallResult<T>.successOrNull(): T? {
    return if (this is ApiCallResult.Success) success else null
}

fun <T> ApiCallResult<T>.getOrNull(): T? = successOrNull()
