/*
 * Builds a TrackingApi whose Retrofit instance uses the given base URL and OkHttp client and
 * converts request bodies with Jackson. A custom module sends BackendTrackingBody through its own
 * serializer, which writes the body with a fresh Kotlin-aware mapper.
 */
package tracking

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import de.belvevel.lib.api.model.tracking.BackendTrackingBody
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object TrackingApiFactory {
    fun createApi(baseUrl: String, client: OkHttpClient): TrackingApi {
        // Retrofit rejects a base URL that does not end in a slash when baseUrl is called.
        val retrofit =
            Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .client(client)

        val mapper = jacksonObjectMapper()
        val customModule = SimpleModule()
        val trackingBodyClass = BackendTrackingBody::class
        val serializer = TrackingBodySerializer(BackendTrackingBody::class.java)
        // The same serializer is registered for both Java class references of the Kotlin class
        customModule.addSerializer(trackingBodyClass.java, serializer)
        customModule.addSerializer(trackingBodyClass.javaObjectType, serializer)
        mapper.registerModule(customModule)
        // The converter wraps the mapper that holds customModule, so any BackendTrackingBody
        // argument is written by TrackingBodySerializer.
        retrofit.addConverterFactory(JacksonConverterFactory.create(mapper))

        return retrofit.build().create(TrackingApi::class.java)
    }

    /**
     * The new mapper does not have customModule, so Jackson writes the body with its default
     * Kotlin bean handling instead of calling this serializer again, which would recurse without
     * end.
     */
    private class TrackingBodySerializer(trackingBody: Class<BackendTrackingBody>?) : StdSerializer<BackendTrackingBody>(trackingBody) {
        override fun serialize(
            value: BackendTrackingBody,
            gen: JsonGenerator,
            serializers: SerializerProvider
        ) {
            // The serializers argument is unused. The output depends entirely on the mapper that
            // jacksonObjectMapper() returns.
            jacksonObjectMapper().writeValue(gen, value)
        }
    }
}
