package apiresult

import okhttp3.ResponseBody

/**
 * Holds a failure code and an optional body; both stay null when omitted.
 */
class ErrorDetails constructor(
    private val code: Int? = null,
    private val body: ResponseBody? = null,
) {
    fun getCode(): Int? = code
    fun getBody(): ResponseBody? = body
}
