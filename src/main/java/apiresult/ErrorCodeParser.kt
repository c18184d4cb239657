package apiresult

import Y4.s_2

/**
 * Extracts the error code
 * @receiver JSON error body
 * @return error code string or empty string if not found
 */
fun String.extractErrorCode(): String {
    try {
        // A null g() result throws at !! and ends up as the empty string below.
        return s_2().D(this).u("errorCode").g()!!
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}
