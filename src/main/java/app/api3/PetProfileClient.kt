/*
 * Builds one Retrofit service with the app's Jackson mapper and forwards each public method to it,
 * adding the domain as the x-domain header and the language-region as a path segment. Both values
 * are fixed at construction, so a different shop or language needs a new client.
 */
package app.api3

import app.json.JsonMapper
import de.belvevel.lib.api.model.petprofile.catalog.PetCatalogResponse
import de.belvevel.lib.api.model.petprofile.profile.PetProfileParamBody
import de.belvevel.lib.api.model.petprofile.profile.PetProfileResponse
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The customer's pet profiles on the shop's domain, in the site's language-region (e.g. "de-DE").
 * Calls are returned unexecuted, so the caller decides between execute and enqueue.
 */
class PetProfileClient(
    baseUrl: String,
    private val languageRegion: String,
    private val domain: String,
    client: OkHttpClient,
) {

    private val api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create(JsonMapper.json))
        .build()
        .create<PetProfileApi>()

    fun getPetProfiles() = api.getPetProfiles(domain, languageRegion)

    fun createPetProfile(body: PetProfileParamBody) = api.createPetProfile(domain, languageRegion, body)

    fun updatePetProfile(petId: Long, body: PetProfileParamBody) =
        api.updatePetProfile(domain, languageRegion, petId, body)

    /**
     * The unchecked cast changes only the static type to the untyped call the callers pass around;
     * the object is the same Call, declared with a Void body.
     */
    @Suppress("UNCHECKED_CAST")
    fun deletePetProfile(petId: Long) = api.deletePetProfile(domain, languageRegion, petId) as Call<Any?>

    fun getTextTranslations() = api.getTextTranslations(domain, languageRegion)

    fun getCatalogs() = api.getCatalogs(domain, languageRegion)

    /**
     * Retrofit generates the implementation of this private interface at construction; callers
     * reach it only through the wrapper methods above.
     */
    private interface PetProfileApi {
        // With languageRegion "de-DE" this resolves to v1/de-DE/pets against the base URL.
        @GET("v1/{languageRegion}/pets")
        fun getPetProfiles(
            @Header("x-domain") domain: String,
            @Path("languageRegion") languageRegion: String,
        ): Call<List<PetProfileResponse>>

        // Creating and updating send the same body model, serialized by Jackson.
        @POST("v1/{languageRegion}/pets")
        fun createPetProfile(
            @Header("x-domain") domain: String,
            @Path("languageRegion") languageRegion: String,
            @Body body: PetProfileParamBody,
        ): Call<PetProfileResponse>

        // A petId of 42 gives v1/de-DE/pets/42; update and delete address the pet this way.
        @PUT("v1/{languageRegion}/pets/{petId}")
        fun updatePetProfile(
            @Header("x-domain") domain: String,
            @Path("languageRegion") languageRegion: String,
            @Path("petId") petId: Long,
            @Body body: PetProfileParamBody,
        ): Call<PetProfileResponse>

        @DELETE("v1/{languageRegion}/pets/{petId}")
        fun deletePetProfile(
            @Header("x-domain") domain: String,
            @Path("languageRegion") languageRegion: String,
            @Path("petId") petId: Long,
        ): Call<Void>

        // Translations come back as a map from text key to translated text.
        @GET("v1/{languageRegion}/translations")
        fun getTextTranslations(
            @Header("x-domain") domain: String,
            @Path("languageRegion") languageRegion: String,
        ): Call<Map<String, String>>

        @GET("v1/{languageRegion}/catalogs")
        fun getCatalogs(
            @Header("x-domain") domain: String,
            @Path("languageRegion") languageRegion: String,
        ): Call<PetCatalogResponse>
    }
}
