package app.cart3

import apiresult.ApiCallResult
import apiresult.ErrorDetails

/**
 * fold for the collectors beside CartViewModel, whose failure steps take ErrorDetails: SafeCall
 * fills a failure with ErrorDetails; any other failure value is handed on as empty ErrorDetails.
 */
internal fun <T, R> ApiCallResult<T>.fold(
    failure: (ErrorDetails) -> R,
    success: (T) -> R
): R = when (this) {
    is ApiCallResult.Failure -> failure(this.failure as? ErrorDetails ?: ErrorDetails())
    is ApiCallResult.Success -> success(this.success)
}
