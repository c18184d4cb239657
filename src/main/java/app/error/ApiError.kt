/*
 * Translates a failed API call's details into a closed set of app errors. Code 70 maps to
 * Unauthorized, and any other code except 400 becomes InternalError carrying that code. For a 400,
 * the body is searched for an error code string, and known strings map to email-in-use,
 * registered-not-logged-in or invalid-input cases. Anything else falls back to InternalError.
 */
package app.error

import com.fasterxml.jackson.databind.ObjectMapper
import apiresult.extractErrorCode
import apiresult.ErrorDetails

sealed interface ApiError {
    object RegisteredNotLoggedIn : ApiError
    object Unauthorized : ApiError
    data class InvalidInput(val field: String) : ApiError
    data class EmailInUse(val fullFledgedAccount: Boolean) : ApiError
    data class InternalError(val info: String = "") : ApiError

    companion object Mapper {
        fun fromApiCallError(apiCallError: ErrorDetails): ApiError {
            when (apiCallError.code) {
                70 -> return Unauthorized
            }
            if (apiCallError.code != 400) {
                return InternalError(apiCallError.code.toString())
            }
            val body = apiCallError.body?.string()
            // The body string is kept so the invalid-parameter branch can parse it again as JSON.
            val errorCode = body?.let { it.extractErrorCode() }
            if (errorCode != null) {
                return when(errorCode) {
                    "CUSTOMER_ALREADY_EXISTS" -> EmailInUse(true)
                    "EMAIL_ALREADY_IN_USE" -> EmailInUse(false)
                    "REGISTERED_BUT_NOT_LOGGED_IN" -> RegisteredNotLoggedIn
                    // Takes the name of the first rejected field; empty when the payload has none
                    "INVALID_PARAMETER" -> InvalidInput(
                        field = try {
                            // A missing node or a parse failure ends up in the catch, which gives
                            // an empty field name.
                            ObjectMapper().readTree(body).get("validationErrors").get("fieldErrors").let {
                                if (it.isArray() && it.size() > 0) {
                                    it.get(0).get("field").asText()
                                } else {
                                    ""
                                }
                            }
                        } catch (e: Exception) {
                            ""
                        }
                    )
                    else -> InternalError("${apiCallError.code} $errorCode")
                }
            }
            // Reached when a 400 has no body or no extractable code, giving for example "400
            // null".
            return InternalError("${apiCallError.code} $errorCode")
        }
    }
}
