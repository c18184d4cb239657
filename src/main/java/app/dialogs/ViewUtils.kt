package app.dialogs

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View

object ViewUtils {

    /**
     * The Activity the view's context belongs to, unwrapping any ContextWrapper layers; null when
     * the view is not hosted by an Activity.
     */
    @JvmStatic
    fun getActivity(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    @JvmStatic
    fun findActivity(view: View): Activity? = getActivity(view)

    /**
     * True when at least one pixel of the view lies within the visible screen area, so a view
     * scrolled out of sight or not laid out yet counts as not visible.
     */
    @JvmStatic
    fun isVisibleOnScreen(view: View): Boolean {
        if (!view.isShown) return false
        return view.getGlobalVisibleRect(Rect())
    }

    /**
     * True when the view and all its ancestors are VISIBLE and the view is attached to a window.
     */
    @JvmStatic
    fun isViewVisible(view: View): Boolean = view.isShown
}

/** The Activity hosting this view, or null (see [ViewUtils.getActivity]). */
fun View.getActivity(): Activity? = ViewUtils.getActivity(this)

/** The Activity hosting this view, or null (see [ViewUtils.getActivity]). */
val View.activity: Activity?
    @JvmName("activityOf")
    get() = ViewUtils.getActivity(this)
