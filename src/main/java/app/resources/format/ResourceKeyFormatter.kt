/*
 * Gives Coil a key for android.resource URIs by appending F_2.d of the current resources
 * configuration after a colon. Other schemes get null.
 */
package app.resources.format

import coil3.Uri
import coil3.key.Keyer
import coil3.request.Options

import x3.F_2

class ResourceKeyFormatter : Keyer<Uri> {
    override fun key(g: Uri, p: Options): String? {
        return if(g.scheme == "android.resource") {
            g.toString() + ":" + F_2.d(p.context.resources.configuration)
        } else {
            null
        }
    }
}
