/*
 * A ViewPager whose swiping is switched on or off once, at construction, from PagerConfig; when
 * off, it neither intercepts nor consumes touches, so child views still get them.
 */
package de.belvevel.lib.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import config.PagerConfig

class CustomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    // Touch handling is turned off entirely while paging is disabled.
    private val touchEnabled: Boolean = !PagerConfig.isPagingDisabled()

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The && short-circuits, so while disabled the ViewPager touch logic never runs and no
        // drag can start.
        return touchEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return touchEnabled && super.onTouchEvent(event)
    }
}
