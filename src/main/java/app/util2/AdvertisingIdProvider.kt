package app.util2

import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

class AdvertisingIdProvider(private val context: Context) {

    var advertisingId: String? = null
        private set

    val tenant: String = TENANT
    /**
     * Brand flags depend on the tenant's suffix: "alphashop" enables primary and not secondary.
     */
    val primaryBrandEnabled: Boolean = tenant.endsWith(PRIMARY_BRAND)
    val secondaryBrandEnabled: Boolean = tenant.endsWith(SECONDARY_BRAND)

    /** The seasonal splash belongs to its own brand's build. */
    fun isZoodaysEnabled(): Boolean = tenant.endsWith(ZOODAYS_BRAND)
    val versionCode: Int = VERSION_CODE
    val versionName: String = VERSION_NAME

    /** The alternative launcher icons (settings → app icon) ship with the primary brand only. */
    fun supportsAppIcons(): Boolean = primaryBrandEnabled

    /** A debuggable build runs against the push service's test settings. */
    fun isTestMode(): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun refresh(privacyEnabled: Boolean) {
        // When enabled, the id is fetched only while none is held. A failure leaves null, so the
        // next call retries. Disabling always clears it.
        if (privacyEnabled) {
            if (advertisingId == null) {
                advertisingId = try {
                    AdvertisingIdClient.getAdvertisingIdInfo(context).id
                } catch (_: IOException) {
                    null
                } catch (_: GooglePlayServicesNotAvailableException) {
                    null
                } catch (_: GooglePlayServicesRepairableException) {
                    null
                }
            }
        } else {
            advertisingId = null
        }
    }

    /**
     * Version 2 of the onboarding pet list carries the selected/deselected images that the
     * animated pet grid of the primary brand shows.
     */
    val isV2Enabled: Boolean get() = primaryBrandEnabled

    /** Small screens (under 640dp high) get the tighter top spacing on the welcome screen. */
    fun useCompactSpacing(): Boolean =
        context.resources.displayMetrics.let { it.heightPixels / it.density < 640 }

    companion object {
        private const val TENANT = "alphashop"
        private const val PRIMARY_BRAND = "alphashop"
        private const val SECONDARY_BRAND = "betashop"
        private const val ZOODAYS_BRAND = "zoodays"
        private const val VERSION_CODE = 161421290
        const val VERSION_NAME = "35.0.0"

        /** The build's tenant, which the content system's entries name as their brand. */
        @JvmStatic
        fun getBrand(): String = TENANT
    }
}
