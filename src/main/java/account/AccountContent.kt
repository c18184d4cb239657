package account

import app.url.UrlManager
import app.util2.AdvertisingIdProvider
import de.belvevel.lib.api.model.contextapi.StaticConfig
import java.io.Serializable

/**
 * The page the profile screen opens in its web view; passed in the intent as "ACCOUNT_CONTENT".
 */
sealed class AccountContent : Serializable {

    abstract fun url(urlManager: UrlManager, staticConfig: StaticConfig, systemUtil: AdvertisingIdProvider): String

    /** The account overview: the static config's account path made absolute. */
    object Overview : AccountContent() {
        private fun readResolve(): Any = Overview

        override fun url(urlManager: UrlManager, staticConfig: StaticConfig, systemUtil: AdvertisingIdProvider): String =
            urlManager.toAbsoluteUrl(staticConfig.paths.account)
    }
}
