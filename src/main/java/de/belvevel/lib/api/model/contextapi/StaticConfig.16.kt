package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

@Serializable
internal class StaticConfig(
  val apiUrls: ApiUrls
) {
  @Serializable
  internal class ApiUrls(
    val supportHomeUrl: SupportHomeUrl,
    val stampCard: StampCard
  ) {
    @Serializable
    data class SupportHomeUrl(
      val baseUrl: String,
      val url: Url
    ) {

      /**
       * Plain concatenation adds no separator, so baseUrl or path must supply the slash.
       */
      val supportUrl = baseUrl + url.path

      @Serializable
      data class Url(
        val path: String
      )
    }

    @Serializable
    data class StampCard(
      val baseUrl: String,
      val path: String
    ) {
      /**
       * Same concatenation rule as supportUrl; computed once when constructed.
       */
      val stampCardUrl = baseUrl + path
    }
  }
}
