package apiresult

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.net.UnknownHostException

object SafeCall {

    private fun toErrorBody(message: String?): ResponseBody {
        // A null message falls back to "Unknown error", so a body is always built.
        return (message ?: "Unknown error").toResponseBody("text/plain".toMediaType())
    }

    private fun <T> toErrorDetails(response: Response<T>): apiresult.ErrorDetails {
        return apiresult.ErrorDetails(response.code(), response.errorBody())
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
    suspend fun <T> safeCall(apiCall: suspend () -> Response<T>): ApiCallResult<T> {
        return try {
            val response = apiCall()
            if (response.isSuccessful) {
                // A successful response whose body() is null becomes a Failure with code 71 and no
                // body.
                response.body()?.let { ApiCallResult.Success(it) }
                    ?: ApiCallResult.Failure(ErrorDetails(71, null))
            } else {
                ApiCallResult.Failure(toErrorDetails(response))
            }
        } catch (e: Exception) {
            toFailure(e)
        }
    }


    /**
     * The success branch keeps the whole response, so a null body() is not a failure here.
     */
    suspend fun <T> safeCallRaw(apiCall: suspend () -> Response<T>): ApiCallResult<Response<T>> {
        return try {
            val response = apiCall()
            if (response.isSuccessful) {
                return ApiCallResult.Success(response)
            } else {
                ApiCallResult.Failure(toErrorDetails(response))
            }
        } catch (e: Exception) {
            return toFailure(e)
        }
    }

    /**
     * safeCall as a kotlin Result: a Failure (safeCall's ErrorDetails) becomes an IOException whose
     * message carries its code and body.
     */
    suspend fun <T> execute(apiCall: suspend () -> Response<T>): Result<T> =
        when (val result = safeCall(apiCall)) {
            is ApiCallResult.Success -> Result.success(result.success)
            is ApiCallResult.Failure -> Result.failure((result.failure as ErrorDetails).let { java.io.IOException("${it.code}: ${it.body?.string()}") })
        }
}
