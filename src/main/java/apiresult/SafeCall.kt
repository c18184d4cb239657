package apiresult

import Qf.E_2
import rf.F_2
import rf.y_2
import java.net.UnknownHostException

object SafeCall {

    private fun toErrorBody(message: String?): F_2 {
        // A null message falls back to "Unknown error", so a body is always built.
        return F_2.c.b(message ?: "Unknown error", y_2.e.b("text/plain"))
    }

    private fun <T> toErrorDetails(response: E_2<T>): apiresult.ErrorDetails {
        return apiresult.ErrorDetails(response.b(), response.d())
    }


    private fun toFailure(e: Exception): ApiCallResult.Failure {
        val errorBody = toErrorBody(e.message)
        // Use explicit code 70 for UnknownHostException, 72 for others
        val code = if (e is UnknownHostException) 70 else 72
        val errorDetails =  ErrorDetails( code, errorBody)
        return ApiCallResult.Failure( errorDetails)
    }

    /**
     * Any Exception thrown by apiCall ends up as a Failure rather than being rethrown.
     */
    suspend fun <T> safeCall(apiCall: suspend () -> E_2<T>): ApiCallResult<T> {
        return try {
            val response = apiCall()
            if (response.f()) {
                // A successful response whose a() is null becomes a Failure with code 71 and no
                // body.
                response.a()?.let { ApiCallResult.Success(it) }
                    ?: ApiCallResult.Failure(ErrorDetails(71, null))
            } else {
                ApiCallResult.Failure(toErrorDetails(response))
            }
        } catch (e: Exception) {
            toFailure(e)
        }
    }


    /**
     * The success branch keeps the whole response, so a null a() is not a failure here.
     */
    suspend fun <T> safeCallRaw(apiCall: suspend () -> E_2<T>): ApiCallResult<E_2<T>> {
        return try {
            val response = apiCall()
            if (response.f()) {
                return ApiCallResult.Success(response)
            } else {
                ApiCallResult.Failure(toErrorDetails(response))
            }
        } catch (e: Exception) {
            return toFailure(e)
        }
    }
}
