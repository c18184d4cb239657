package de.belvevel.lib.presentation.contentful.ixnobex

import app.locale.CountryManager
import app.util2.AdvertisingIdProvider
import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDAEntry
import de.belvevel.lib.presentation.contentful.ClientProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the subscription logo of the app's brand from the CMS and keeps its address for the
 * screens that show it.
 */
class IxnobexContentManager(
    private val systemUtil: AdvertisingIdProvider,
    private val countryManager: CountryManager,
) {
    @Volatile
    private var logoUrl: String? = null

    /**
     * The address from the last fetch, or null before a fetch found one.
     */
    fun getIxnobexLogoUrl(): String? = logoUrl

    /**
     * Fetches the logo in the current country's language ("no" is requested as "nb") and stores
     * its address. Null when the CMS has no logo or cannot be reached.
     */
    suspend fun fetchIxnobexLogoUrl(): String? = withContext(Dispatchers.IO) {
        val language = countryManager.getCurrentCountry().language
        val locale = if (language != "no") language else "nb"
        val url = try {
            val entry = ClientProvider.getClient().fetch(CDAEntry::class.java)
                .where("content_type", "ixnobexLogo")
                .where("fields.brand", systemUtil.tenant)
                .withLocale(locale)
                .all().items().firstOrNull() as CDAEntry?
            val logo: CDAAsset? = entry?.getField("logo")
            // Asset addresses come without a scheme ("//images...").
            logo?.url()?.let { if (it.startsWith("//")) "https:$it" else it }
        } catch (e: Exception) {
            return@withContext null
        }
        logoUrl = url
        url
    }
}
