package app.auth

import app.api.ApiCall
import app.api.ApiCallback
import app.api.ApiResponse
import app.auth.AuthenticationManager.TokenRefreshCallback

/**
 * Ignores both outcomes of the call. The callback argument is neither stored nor invoked.
 */
internal class EmptyCallback(callback: TokenRefreshCallback?) : ApiCallback<Any> {
    override fun onFailure(call: ApiCall<Any>, t: Throwable) {}

    override fun onResponse(call: ApiCall<Any>, response: ApiResponse<Any>) {
    }

}
