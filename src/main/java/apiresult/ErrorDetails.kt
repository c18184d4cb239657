package apiresult

import rf.F_2

/**
 * Holds a failure code and an optional body; both stay null when omitted.
 */
class ErrorDetails constructor(
    private val code: Int? = null,
    private val body: F_2? = null,
) {
    fun getCode(): Int? = code
    fun getBody(): F_2? = body
}
