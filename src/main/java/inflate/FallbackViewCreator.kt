package inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Creates the view for an [InflateRequest] when no interceptor does (the view-inflation
 * library's fallback creator, which [InflateRequest] names).
 */
fun interface FallbackViewCreator {
    fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet?): View?
}
