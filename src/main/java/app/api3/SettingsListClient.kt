/*
 * Turns a path template and a site id into settings URLs, then forwards fetch, insert and delete
 * calls with a fixed key. Relative URLs resolve against baseUrl.
 */
package app.api3

import retrofit2.converter.jackson.JacksonConverterFactory
import app.json.JsonMapper
import de.belvevel.lib.api.model.settings.ListSettingSingleValue
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.create

class SettingsListClient(
    baseUrl: String,
    private val path: String,
    client: OkHttpClient,
    private val siteId: Int,
) {

    private val _api: SettingsListApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JacksonConverterFactory.create(JsonMapper.json))
        .build()
        .create<SettingsListApi>()

    /**
     * Passes atPosition 0 and removeDuplicates true on every insert.
     */
    fun insertSetting(key: String, value: ListSettingSingleValue) = _api.insertSetting(
        url = getSettingUrl(key),
        atPosition = 0,
        removeDuplicates = true,
        value = value,
        apiKey = "YOUR_SETTINGS_API_KEY"
    )

    fun fetchSettings() = _api.fetchSettings(
        url = getSiteUrl(),
        apiKey = "YOUR_SETTINGS_API_KEY"
    )

    fun deleteSetting(key: String, value: ListSettingSingleValue) = _api.deleteSetting(
        url = getSettingUrl(key),
        value = value,
        apiKey = "YOUR_SETTINGS_API_KEY"
    )

    /**
     * Replaces each {SITE_ID} token with the site id, so sites/{SITE_ID}/lists with site 7 gives
     * sites/7/lists. A path without the token comes back unchanged.
     */
    fun getSiteUrl(): String {
        return path.replace("{SITE_ID}", siteId.toString())
    }

    /**
     * Appends the key as one more segment, so sites/7/lists plus fav gives sites/7/lists/fav.
     */
    fun getSettingUrl(key: String): String {
        return getSiteUrl() + "/" + key
    }
}
