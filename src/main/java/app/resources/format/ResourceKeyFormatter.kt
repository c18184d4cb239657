package app.resources.format

import Z2.G_2

import q3.p_2

import x3.F_2

class ResourceKeyFormatter : c_2<G_2> {
    override fun a(g: G_2, p: p_2): String? {
        // Other schemes return null. An android.resource key carries a suffix derived from the
        // current resources configuration.
        return if(g.c() == "android.resource") {
            g.toString() + ":" + F_2.d(p.c().resources.configuration)
        } else {
            null
        }
    }
}
