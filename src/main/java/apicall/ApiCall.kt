package apicall

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The untyped Retrofit call, callback and response that the callers pass around; they cast
// response.body() to the model they expect.
typealias ApiCall = Call<Any?>
typealias ApiCallback = Callback<Any?>
typealias ApiResponse = Response<Any?>
