/*
 * Declares the Retrofit POST that sends one MelvarelModel as JSON, with the API key in the
 * x-api-key header, expecting no response body.
 */
package de.belvevel.lib.melvarel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface MelvarelService {
    @POST("pns/v1/melvarel-events")
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json")
    fun addEvent(@Header("x-api-key") apiKey: String, @Body melvarelModel: MelvarelModel): Call<Unit>
}
