package apiresult

import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Extracts the error code
 * @receiver JSON error body
 * @return error code string or empty string if not found
 */
fun String.extractErrorCode(): String {
    try {
        // A null asText() result throws at !! and ends up as the empty string below.
        return ObjectMapper().readTree(this).get("errorCode").asText()!!
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}
