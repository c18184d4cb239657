/*
 * Shows one custom view at a time. onShowCustomView wraps the view in a touch-consuming container
 * on the decor view, switches the window to fullscreen, and saves the requested orientation and
 * callback. onHideCustomView relies on that saved state to detach the container, clear the fields,
 * notify the callback and restore the orientation. Progress updates reach the listener only when
 * the two-argument constructor supplied one.
 */
package app.webview

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import app.web.FileChooserChromeClient
import androidx.core.content.ContextCompat

/**
 * Chrome client that shows custom views (e.g. fullscreen video) on top of the activity's
 * decor view and forwards page load progress to an optional listener.
 */
class FullscreenChromeClient : FileChooserChromeClient {
    private var customViewContainer: CustomViewContainer? = null
    private var customViewCallback: CustomViewCallback? = null
    private var activity2: Activity? = null
    private var progressListener: ProgressListener? = null
    private var customView: View? = null
    private var originalOrientation = 0

    /**
     * The activity must not be null, because the `!!` passed to the superclass throws before any
     * field is set.
     */
    constructor(activity: Activity?) : super(activity!!) {
        activity2 = activity
    }

    constructor(activity: Activity?, progressListener: ProgressListener?) : super(activity!!) {
        activity2 = activity
        this.progressListener = progressListener
    }

    private fun setFullscreen(enabled: Boolean) {
        activity2?.let {
            val winParams: WindowManager.LayoutParams = it.window.attributes
            if (enabled) {
                winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            } else {
                // Clears only the fullscreen bit and leaves the other window flags as they were.
                winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                customView?.systemUiVisibility = 0
            }
            it.window.attributes = winParams
        }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second show request while one view is visible is rejected at once by reporting it
        // hidden, so the first view and its callback stay in place.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        activity2?.let {
            originalOrientation = it.requestedOrientation
            // The cast assumes the decor view is a FrameLayout and throws otherwise.
            val decor: FrameLayout = it.window.decorView as FrameLayout
            customViewContainer = CustomViewContainer(it).apply {
                addView(view, FULLSCREEN_PARAMS)
            }
            decor.addView(customViewContainer, FULLSCREEN_PARAMS)
            customView = view
            setFullscreen(true)
            customViewCallback = callback
        }

        // Also reached when activity2 is null, in which case nothing was attached and customView
        // stays null.
        super.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        // Without a shown view there is no container or callback to release, so the call is
        // ignored.
        if (customView == null) return
        activity2?.let {
            setFullscreen(false)
            val decor: FrameLayout = it.window.decorView as FrameLayout
            decor.removeView(customViewContainer)
            customViewContainer = null
            customView = null
            // The callback is set whenever customView is, so the `!!` holds after the null check
            // above.
            customViewCallback!!.onCustomViewHidden()
            it.requestedOrientation = originalOrientation
        }

    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressListener?.onProgress(newProgress)
    }

    interface ProgressListener {
        fun onProgress(progress: Int)
    }

    private class CustomViewContainer(context: Context?) : FrameLayout(context!!) {
        /**
         * Consumes every touch so taps do not fall through to the views beneath the fullscreen
         * container.
         */
        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }

        init {
            // Fills the gaps around the custom view with an opaque background.
            setBackgroundColor(ContextCompat.getColor(this.context, R.color.text_default))
        }
    }

    companion object {
        private val FULLSCREEN_PARAMS =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
