/*
 * Exposes the URL manager's base URL through the UrlBridge contract.
 */
package app.wiring

import app.url.UrlManager
import app.contracts.UrlBridge

class BaseUrlProvider(
    private val urlManager: UrlManager
) : app.contracts.UrlBridge {
    override fun getUrl(): String = urlManager.baseUrl
}
