/*
 * Receives the Braze user requested by `BrazeManager` and stores the current country's site id, as
 * a string, in the custom attribute `last_shop_id`.
 */
package app.braze

import com.braze.BrazeUser
import com.braze.events.IValueCallback

class LastShopIdCallback(private val brazeManager: BrazeManager) : IValueCallback<BrazeUser> {

    override fun onSuccess(brazeUser: BrazeUser) {
        setLastShopId(brazeUser)
    }

    private fun setLastShopId(brazeUser: BrazeUser) {
        brazeUser.setCustomUserAttribute(
            "last_shop_id",
            brazeManager.countryManager.getCurrentCountry().siteId.toString(),
        )
    }
}
