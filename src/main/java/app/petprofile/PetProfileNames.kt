package app.petprofile

import android.text.Html
import de.belvevel.lib.api.model.petprofile.profile.PetProfileResponse

/**
 * The pet's names as plain text: the service sends them HTML-escaped (e.g. "Bella &amp; Co").
 */
val PetProfileResponse.plainName: String
    get() = toPlainText(name)

@JvmName("plainNameOf")
fun PetProfileResponse.getPlainName(): String? = plainName

/** Null when the pet has no nickname. */
fun PetProfileResponse.getPlainNickname(): String? = nickname?.let { toPlainText(it) }

private fun toPlainText(html: String): String = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString()
