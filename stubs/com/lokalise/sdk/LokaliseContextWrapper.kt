// Stand-in for the over-the-air translation SDK's context wrapper (not served by any registry
// here): with no downloaded translations the base context's own resources are used.
package com.lokalise.sdk

import android.content.Context

object LokaliseContextWrapper {

    @JvmStatic
    fun wrap(base: Context): Context = base
}
