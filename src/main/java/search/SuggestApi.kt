/*
 * Declares the suggestion GET endpoint: siteId and language fill the path, and the remaining
 * arguments become the query parameters q, hl, u and include3p.
 */
package search

import de.belvevel.lib.api.model.hopps.HoppsSuggestionResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SuggestApi {
    /**
     * Without a leading slash, this path is resolved relative to the base URL's path.
     */
    @GET("v1/sites/{siteId}/{lang}/suggest")
    fun suggest(
        @Path("siteId") siteId: Int,
        @Path("lang") language: String,
        @Query("q") query: String,
        @Query("hl") highlight: Int,
        @Query("u") uId: String,
        @Query("include3p") include3p: Boolean,
    ): Call<HoppsSuggestionResponse>
}
