package apiresult

import okhttp3.ResponseBody

/**
 * Holds a failure code and an optional body; both stay null when omitted.
 */
class ErrorDetails constructor(
    // Kotlin callers read code and body; the JVM names stay the get... functions below.
    @get:JvmName("codeValue") val code: Int? = null,
    @get:JvmName("bodyValue") val body: ResponseBody? = null,
) {
    fun getCode(): Int? = code
    fun getBody(): ResponseBody? = body
}
