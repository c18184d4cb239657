/*
 * Retrofit calls on a settings list addressed by a full URL on each call: read the whole map,
 * insert a value, or remove a value.
 */
package app.api3

import de.belvevel.lib.api.model.settings.ListSettingSingleValue
import de.belvevel.lib.api.model.settings.PatchResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Query
import retrofit2.http.Url

interface SettingsListApi {
    /**
     * Returns the settings as an untyped map and leaves interpretation of the values to the
     * caller.
     */
    @GET
    fun fetchSettings(
        @Url url: String,
        @Header("x-api-key") apiKey: String,
    ): Call<HashMap<String, Any>>

    @PATCH
    fun insertSetting(
        @Url url: String,
        @Query("atPosition") atPosition: Int,
        @Query("removeDuplicates") removeDuplicates: Boolean,
        @Body value: ListSettingSingleValue,
        @Header("x-api-key") apiKey: String,
    ): Call<PatchResponse>

    @HTTP(method = "DELETE", hasBody = true)
    fun deleteSetting(
        @Url url: String,
        @Body value: ListSettingSingleValue,
        @Header("x-api-key") apiKey: String,
    ): Call<PatchResponse>
}
