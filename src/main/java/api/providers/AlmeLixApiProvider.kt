/*
 * Builds the teaser API with Retrofit when the content service config yields an AlmeLix URL for
 * the site's hyphenated language-region, and returns null otherwise.
 */
package api.providers

import app.contextapi.ConfigStore
import app.auth.SessionClientProvider
import app.teaser.TeaserApi
import retrofit2.converter.jackson.JacksonConverterFactory as ConverterFactoryHelper
import app.json.JsonMapper
import retrofit2.Retrofit

object AlmeLixApiProvider {

    fun createAlmeLixApi(
        contextConfigData: ConfigStore,
        httpClient: SessionClientProvider
    ): TeaserApi? {
        // This is null when the contentful entry is absent or when getAlmeLixUrl returns null, and
        // callers then get no API.
        val almeLix = contextConfigData.staticConfig.apiUrls.contentful?.getAlmeLixUrl(
            contextConfigData.staticConfig.websites.languageRegionWithHyphen
        )
        return if (almeLix != null) {
            // Uses the plain client rather than the no-cache one, and a Jackson converter built
            // over the JsonMapper mapper.
            Retrofit.Builder()
                .baseUrl(almeLix)
                .client(httpClient.plainClient)
                .addConverterFactory(ConverterFactoryHelper.create(JsonMapper.create()))
                .build()
                .create(TeaserApi::class.java)
        } else null
    }
}
