/*
 * Retrofit GET of any URL that returns the raw body and sets Referer, plus Cookie when it is not
 * null.
 */
package app.api3

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface UrlApi {

    @GET
    fun fetchUrl(
        @Url url: String,
        @Header("Referer") referer: String,
        @Header("Cookie") cookie: String?,
    ): Call<ResponseBody>
}
