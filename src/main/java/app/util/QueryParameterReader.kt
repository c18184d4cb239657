package app.util

import java.net.URLDecoder

object QueryParameterReader {
    /**
     * Reads a query parameter where android.net.Uri finds none, e.g. behind a "#" route
     * ("https://host/#/search?q=food"): the text after the last "?" is split into name=value pairs.
     * Returns the first value of name, URL-decoded, or null.
     */
    fun readQueryParameter(url: String, name: String): String? {
        val query = url.substringAfterLast('?', "").substringBefore('#')
        return query.split('&')
            .map { it.split('=', limit = 2) }
            .firstOrNull { it.size == 2 && it[0] == name }
            ?.let { URLDecoder.decode(it[1], "UTF-8") }
    }
}
