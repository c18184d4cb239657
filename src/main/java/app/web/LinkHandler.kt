/*
 * Decides whether a URL should be handled natively instead of being loaded in the web view,
 * returning true when it started something itself. handleUrl checks four fixed scheme prefixes in
 * order, then product detail paths via PageRouter, then a list of social hosts, and returns false
 * otherwise. Matched links go to system intents or to the product detail screen. syncCloudId
 * separately fetches the marketing cloud id asynchronously and stores it as a cookie for the URL's
 * host.
 */
package app.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.widget.Toast
import app.core.IntentHelper
import app.core.UrlParser
import de.belvevel.lib.R
import de.belvevel.lib.presentation.pdp.ProductDetailActivity
import com.adobe.marketing.mobile.Identity
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URLDecoder
import java.util.Locale

class LinkHandler(private val activity: Activity, private val intentUtil: IntentHelper, private val sectionsUtil: PageRouter) {
	private val TAG = LinkHandler::class.java.simpleName

	fun syncCloudId(urlString: String) = Identity.getExperienceCloudId {
		setCloudIdCookie(
			urlString = urlString,
			cloudId = it)
	}

	/**
	 * A null URL returns false. A product path whose slug cannot be extracted does not return; it
	 * falls through to the host check.
	 */
	fun handleUrl(url: String?): Boolean {
		if (url != null) {
			val uri = Uri.parse(url)
			if (url.startsWith("tel:")) {
				activity.startActivity(intentUtil.buildDialIntent(Uri.parse(url)))
				return true
			}
			if (url.startsWith("mailto:")) {
				activity.startActivity(Intent.createChooser(intentUtil.buildMailtoIntent(url), ""))
				return true
			}
			if (url.startsWith("fb-messenger://")) {
				shareToMessenger(url)
				return true
			}
			if (url.startsWith("whatsapp://")) {
				openExternally(uri)
				return true
			}
			if (sectionsUtil.isProductDetailsPath(UrlParser.getPath2(url))) {
				val productSlug = sectionsUtil.getProductSlug(url)
				val path2 = UrlParser.getPath2(url)
				val firstPathSegment = UrlParser.getFirstPathSegment(url)

				if (productSlug != null) {
					ProductDetailActivity.start(activity, productSlug, path2, url, firstPathSegment)
					return true
				}

			}
			// The host is lowercased before comparison; a URL with no host skips this check.
			uri.host?.lowercase(Locale.ROOT)?.let {
				if (isSocialHost(it)) {
					openExternally(uri)
					return true
				}
			}
		}
		return false
	}

	private fun isSocialHost(host: String): Boolean {
		if (host.startsWith("www.google")) return true
		val socialHosts = arrayOf("google.com",
									"apple.com",
									"facebook.com",
									"instagram.com",
									"youtube.com",
									"twitter.com",
									"pinterest.com"
		)
		// Substring match, so m.youtube.com matches because it contains youtube.com.
		return socialHosts.any { host.contains(it) }
	}

	private fun shareToMessenger(url: String) {
		val i = Intent()
		i.action = Intent.ACTION_SEND

		var message = url.substring(url.indexOf("link=") + 5)
		try {
			message = URLDecoder.decode(message, "UTF-8")
		} catch (e: UnsupportedEncodingException) {
			// keep the undecoded text
		}

		i.putExtra(Intent.EXTRA_TEXT, message)
		i.type = "text/plain"
		i.setPackage("com.facebook.orca")
		// Tries the main messenger package first, then the lite package, and shows a toast only
		// when neither can be started.
		try {
			activity.startActivity(i)
		} catch (e: ActivityNotFoundException) {
			i.setPackage("com.facebook.mlite")
			try {
				activity.startActivity(i)
			} catch (e1: ActivityNotFoundException) {
				Toast.makeText(activity, R.string.messenger_not_found, Toast.LENGTH_LONG).show()
			}
		}
	}

	/**
	 * Opens the given uri in the appropriate external (3rd party) app or via the external browser
	 */
	private fun openExternally(uri: Uri?) {
		if (uri != null) {
			val externalIntent = Intent(Intent.ACTION_VIEW, uri)
			try {
				activity.startActivity(externalIntent)
			} catch (e: ActivityNotFoundException) {
				//do nothing
			}
		}
	}

	companion object {
		/**
		 * Sets the marketing cloud id cookie for the host of the given url.
		 */
		private fun setCloudIdCookie(urlString: String, cloudId: String) {
			// The cookie is scoped to the URL's host; URI.create throws on a malformed string.
			CookieManager.getInstance().setCookie(URI.create(urlString).host, "adb_MrktCloudId=$cloudId")
		}
	}
}
