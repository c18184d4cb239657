/*
 * Suspending calls that return decoded dynamic and static site config directly.
 */
package app.api3

import de.belvevel.lib.api.model.contextapi.DynamicConfig
import de.belvevel.lib.api.model.contextapi.StaticConfig
import retrofit2.http.GET
import retrofit2.http.Path

interface ContextConfigApi {
    @GET("config/v1/sites/{siteId}/{locale}")
    suspend fun fetchDynamicConfig(@Path("siteId") siteId: Int, @Path("locale") locale: String?): DynamicConfig

    /**
     * The leading slash makes this path resolve from the host root, which drops any path in the
     * base URL.
     */
    @GET("/website/metadata/v1/sites/{siteId}/{locale}")
    suspend fun fetchStaticConfig(@Path("siteId") siteId: Int, @Path("locale") locale: String): StaticConfig
}
