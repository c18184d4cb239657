/*
 * A Retrofit callback for bodiless calls whose success and failure handlers do nothing, so the
 * result is discarded.
 */
package app.auth

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.auth.AuthenticationManager.TokenRefreshCallback

internal class EmptyCallback(callback: TokenRefreshCallback?) : Callback<Void> {
    override fun onFailure(call: Call<Void>, t: Throwable) {}

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
    }

}
