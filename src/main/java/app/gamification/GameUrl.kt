/*
 * Detects URLs carrying the token: prefix, and adds a token query parameter using Uri's builder.
 */
package app.gamification

import android.net.Uri

private const val TOKEN_SCHEME = "token:"

private fun String.hasTokenPrefix(): Boolean = startsWith(TOKEN_SCHEME)

fun String.isTokenUrl(): Boolean = hasTokenPrefix()

fun String.appendTokenParam(token: String): String {
    val builder = Uri.parse(this).buildUpon()
    builder.appendQueryParameter("token", token)
    return builder.build().toString()
}
