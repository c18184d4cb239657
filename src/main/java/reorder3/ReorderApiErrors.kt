package reorder3

import apiresult.ApiCallResult
import apiresult.ErrorDetails
import app.tracking.CartResponseHandler
import apiresult.fold as foldAny

/**
 * fold with the failure as the ErrorDetails that SafeCall puts into every ApiCallResult.Failure.
 */
internal inline fun <T, R> ApiCallResult<T>.fold(
    crossinline onFailure: (ErrorDetails) -> R,
    crossinline onSuccess: (T) -> R,
): R = foldAny({ onFailure(it as ErrorDetails) }, { onSuccess(it) })

/**
 * The cart count the backend reports in an error body, read like CartResponseHandler reads it from
 * a Response. The body is peeked, not consumed, so a later check can read it again.
 */
internal fun CartResponseHandler.readCartCount(apiError: ErrorDetails): Int =
    parseCartCount(apiError.body?.source()?.peek()?.readUtf8())

/** True when the error body names the article as not found. */
internal fun CartResponseHandler.isArticleNotFound(apiError: ErrorDetails): Boolean =
    apiError.body?.source()?.peek()?.readUtf8()?.contains("ARTICLE_NOT_FOUND") == true
