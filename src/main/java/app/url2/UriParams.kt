/*
 * Reads a named parameter from a URI, checking the fragment first and then the query, to get the
 * authorization code and check the state value.
 */
package app.url2

import android.net.Uri

fun getCode(url: Uri): String? {
    return getParameter(url, "code")
}

fun getParameter(url: Uri, parameterName: String) : String? {
    val fragment = url.fragment
    if (fragment != null) {
        // Fragment values are split raw and not URL-decoded. The first matching key returns at
        // once, so a key without '=' yields null without the query being checked.
        fragment.split("&").forEach {
            val keyValue = it.split("=")
            if(parameterName == keyValue.getOrNull(0)) {
                return keyValue.getOrNull(1)
            }
        }
    }

    if (!url.isOpaque) {
        url.queryParameterNames?.forEach { name ->
            if(parameterName == name) {
                return url.getQueryParameter(name)
            }
        }
    }
    return null
}

fun matchesState(url: Uri, state: String?): Boolean {
    // if there is no state to compare with, presume a match
    var doesMatchState = true
    if (state?.isNotEmpty() == true) {
        doesMatchState = getParameter(url, "state") == state
    }

    return doesMatchState
}
