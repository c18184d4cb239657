// Stand-in for the attribution SDK's share-link builder (see com.appsflyer.AppsFlyerLib): there is no
// link service, so no short link is made and the listener is told so with a null link.
package com.appsflyer.share

import android.content.Context

class LinkGenerator {
    private var baseDeeplink: String? = null

    fun setBaseDeeplink(url: String?): LinkGenerator = apply { baseDeeplink = url }

    fun generateLink(context: Context, listener: ResponseListener) {
        listener.onResponse(null)
    }

    interface ResponseListener {
        fun onResponse(shortLink: String?)
        fun onResponseError(errorMessage: String?)
    }
}

object ShareInviteHelper {
    @JvmStatic
    fun generateInviteUrl(context: Context): LinkGenerator = LinkGenerator()
}
