/*
 * Retrofit GET for brand content, whose relative path is the product group followed by the zone.
 */
package app.api3

import de.belvevel.lib.api.model.contentful.ContentfulBrandsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BrandsApi {
    @GET("{productGroup}/{zone}")
    fun fetchBrands(
        @Path("productGroup") productGroup: String,
        @Path("zone") zone: String
    ): Call<ContentfulBrandsResponse>
}
