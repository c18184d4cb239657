package app.web

import android.app.Activity
import android.webkit.JavascriptInterface
import android.widget.Toast
import app.cart.CommonCartData
import app.network.WebViewCookieManager
import app.json.JsonMapper
import app.perf.callbacks.MessageCallback
import com.fasterxml.jackson.core.JsonProcessingException
import de.belvevel.lib.api.model.UserData

/**
 * Communication bridge between the website and the App. The website can read the consent string, start the
 * PayPal checkout and update the basket count of the commonCartData object via updateUserData.
 */
class WebCartBridge(
		private val activity: Activity?,
		private val checkoutCallback: MessageCallback?,
		private var consentString: String?,
		private var commonCartData: CommonCartData): Any() {

	@JavascriptInterface
	fun getConsentString(): String?{
		return consentString
	}

	/**
	 * Not annotated with JavascriptInterface, so page scripts cannot call it.
	 */
	fun getCommonCartData(): CommonCartData {
		return commonCartData
	}

	@JavascriptInterface
	fun initiateMobileAppPaypal(orderId: String){
		checkoutCallback?.onMessage(orderId)
	}

	/**
	 * Calls the update of userData received from the website in the main-thread.
	 *
	 * @param json - the user data, as a json
	 */
	@JavascriptInterface
	fun updateUserData(json: String?) {
		// JavascriptInterface calls arrive off the main thread, so the update is posted to the UI
		// thread. With a null activity the update is dropped.
		activity?.runOnUiThread (UserDataUpdater(json))
	}

	private inner class UserDataUpdater(private val json: String?): Runnable {
		override fun run() {
			// A null or empty payload only shows a toast and leaves the basket count unchanged.
			if(json.isNullOrEmpty()) {
				Toast.makeText(activity, "Error when updating UserData from website: $json", Toast.LENGTH_SHORT).show()
				return
			}
			// Runs before parsing, so cookies are synced even when the JSON turns out invalid.
			WebViewCookieManager.flushCookies()

			try {
				// The wrapped form is tried first. A parse error or a null result falls through to
				// parsing plain UserData.
				val userDataWrapper = JsonMapper.objectMapper().readValue(json, UserData.Wrapper::class.java)
				if(userDataWrapper?.result != null) {
					applyUserData(userDataWrapper.result)
					return
				}
			} catch (e: JsonProcessingException) {
				e.printStackTrace()
			}
			// not wrapped (or no result in the wrapper): parse the plain user data
			try {
				applyUserData(JsonMapper.objectMapper().readValue(json, UserData::class.java))
			} catch (e: JsonProcessingException) {
				e.printStackTrace()
				Toast.makeText(activity, "Error when updating UserData from website: $json", Toast.LENGTH_SHORT).show()
			}
		}

		private fun applyUserData(userData: UserData?) {
			if (userData != null) {
				val basketCount = userData.basketCount
				getCommonCartData().setArticleCount(basketCount)
			}
		}
	}

	companion object {
		private val TAG = WebCartBridge::class.java.name
	}
}
