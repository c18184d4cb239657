/*
 * Keeps the last loaded notification list for the view model to read and replace, and picks the
 * API key from the current environment.
 */
package app.notificationcenter

import app.contracts.Environment2
import app.core3.RouterHandler
import de.belvevel.lib.api.model.notificationcenter.NotificationCenterResponse

class NotificationCenterUtil(private val environmentHelper: RouterHandler) {

    public var response: NotificationCenterResponse? = null

    fun getApiKey(): String {
        // Only the production environment gets the production key; every other environment gets
        // the staging key.
        return if (environmentHelper.environment == Environment2.PROD) {
            "PROD_API_KEY_PLACEHOLDER"
        }else{
            "STAGE_API_KEY_PLACEHOLDER"
        }
    }

}
