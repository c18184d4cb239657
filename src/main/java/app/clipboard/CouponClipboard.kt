/*
 * Copies a coupon string to the system clipboard as plain text labelled "coupon".
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat

class CouponClipboard(private val context: Context) : CouponCopier {

    override fun copy(coupon: String) {
        val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
        // If the clipboard service is unavailable, nothing is copied and no error is raised.
        clipboard?.setPrimaryClip(ClipData.newPlainText("coupon", coupon))
    }
}
