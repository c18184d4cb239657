/*
 * Builds the notification settings API from the customer-settings base URL in the static config,
 * with a client that renews the session only when the user is logged in.
 */
package api.providers

import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.notifications.NotificationApi
import app.notifications.NotificationApiFactory

object CustomerSettingsApiProvider {

    fun createCustomerSettingsApi(
        contextConfigData: ConfigStore,
        httpClientHelper: SessionClientProvider,
    ): NotificationApi {
        return NotificationApiFactory
            .createApi(
                contextConfigData.staticConfig.apiUrls.customerSettings.baseUrl,
                httpClientHelper.getSessionRenewalClientCallOnlyWhenLoggedIn()
            )
    }
}
