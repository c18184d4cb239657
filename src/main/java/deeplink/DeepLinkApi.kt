/*
 * A Retrofit PATCH that sends a URL body for a site id, with an optional Sid header, and ignores
 * the response body.
 */
package deeplink

import de.belvevel.lib.api.model.DeepLinkUrlBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Path

interface DeepLinkApi {

    @PATCH("deeplinks/v1/sites/{siteId}")
    suspend fun fetchDeepLink(
        @Path("siteId") siteId: Int,
        @Body url: DeepLinkUrlBody,
        @Header("Sid") sid: String?,
    ): Response<Unit>

}
