package app.json

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * The app's one Jackson mapper: Kotlin-aware, and unknown JSON fields are skipped. The callers name
 * it in several ways (json, mapper, instance(), objectMapper(), get(), create()); all give the same
 * instance.
 */
object JsonMapper {

    @JvmStatic
    val json: ObjectMapper = jacksonObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    @JvmStatic
    val mapper: ObjectMapper get() = json

    @JvmStatic
    fun mapper(): ObjectMapper = json

    @JvmStatic
    fun instance(): ObjectMapper = json

    @JvmStatic
    fun objectMapper(): ObjectMapper = json

    @JvmStatic
    fun get(): ObjectMapper = json

    @JvmStatic
    fun create(): ObjectMapper = json
}
