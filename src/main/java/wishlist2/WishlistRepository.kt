/*
 * Wraps the callback-based saved-product toggle of CustomerSettingsManager in a callbackFlow that
 * emits one result and then completes. Both interface methods end in updateWishlist. Without an
 * API client or a logged-in session, it emits null. Otherwise the Retrofit callback turns the
 * answer's value list into Long ids for Success, turns an HTTP error into Failure with its code
 * and error body, and turns a transport error into Failure with code 72.
 */
package wishlist2

import apiresult.ApiCallResult
import apiresult.ErrorDetails
import app.auth.LoginStatusChecker
import app.core3.CustomerSettingsManager
import de.belvevel.lib.api.model.settings.PatchResponse
import de.belvevel.lib.feature.wishlist.remote.model.WishlistUpdateResponse
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The toggle goes through the customer settings list ("shop/savedProductsList"), which also
 * refreshes the cached saved ids from a successful answer before this flow emits it.
 */
class WishlistRepository(
    private val customerSettingsManager: CustomerSettingsManager,
    private val sessionController: LoginStatusChecker,
) : WishlistRepositoryApi {

    /**
     * position is dropped, so both entry points send the same toggle.
     */
    override fun toggleWishlist(productId: Long, position: Int): Flow<ApiCallResult<WishlistUpdateResponse>?> =
        updateWishlist(productId)

    /**
     * callbackFlow runs this block once per collector, so collecting the same flow twice sends two
     * toggles.
     */
    override fun updateWishlist(productId: Long): Flow<ApiCallResult<WishlistUpdateResponse>?> = callbackFlow {
        // The settings manager sends nothing and never answers without a client or a session.
        if (customerSettingsManager.getApiClient() == null || !sessionController.isLoggedIn()) {
            // Null means nothing was sent, and close() ends the flow so the collector is not left
            // waiting in awaitClose.
            trySend(null)
            close()
        } else {
            // trySend is used inside the callback because it does not suspend.
            customerSettingsManager.toggleSavedProduct(productId, object : Callback<PatchResponse> {
                override fun onResponse(call: Call<PatchResponse>, response: Response<PatchResponse>) {
                    val body = response.body()
                    // Success needs both a 2xx status and a body; a 2xx with no body falls through
                    // to Failure with that status code.
                    val result = if (response.isSuccessful && body != null) {
                        // Each Number becomes a Long (11.0 → 11), and any other entry, including
                        // null, becomes 0.
                        ApiCallResult.Success(
                            WishlistUpdateResponse(body.value.map { (it as? Number)?.toLong() ?: 0L })
                        )
                    } else {
                        // errorBody() can be null here, so Failure may carry no body.
                        ApiCallResult.Failure(ErrorDetails(response.code(), response.errorBody()))
                    }
                    trySend(result)
                    close()
                }

                // An exception with no message still yields a readable text/plain body.
                override fun onFailure(call: Call<PatchResponse>, t: Throwable) {
                    val message = t.message ?: "Unknown error"
                    trySend(ApiCallResult.Failure(ErrorDetails(72, message.toResponseBody("text/plain".toMediaType()))))
                    close()
                }
            })
        }
        // awaitClose keeps the producer suspended until one of the close() calls above; without
        // it, callbackFlow fails when its block returns.
        awaitClose()
    }
}
