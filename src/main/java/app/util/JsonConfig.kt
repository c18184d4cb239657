/*
 * Creates one shared kotlinx Json instance and a Retrofit converter factory built from it, so
 * direct decoding through getJson and Retrofit bodies use the same settings. json must be declared
 * first, since the factory's initializer reads it.
 */
package app.util

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@ExperimentalSerializationApi
object JsonConfig {
    private val json =
        Json {
            configureJson(this)
        }
    private val converterFactory = json.asConverterFactory("application/json; charset=UTF8".toMediaType())

    fun getJson() = json

    fun getConverterFactory() = converterFactory

    @ExperimentalSerializationApi
    private fun configureJson(jsonBuilder: JsonBuilder) {
        // Unknown keys are skipped, nulls are omitted when encoding, invalid values fall back to
        // property defaults, and lenient parsing is allowed.
        jsonBuilder.apply {
            ignoreUnknownKeys = true
            explicitNulls = false
            coerceInputValues = true
            isLenient = true
        }
    }
}
