/*
 * Checks three view helpers on real Robolectric views: the lookup of a view's hosting activity,
 * the offsets ItemSpacingDecoration gives in a laid-out horizontal list, and the Toolbar extension
 * that sets the title's spoken text. Each test builds its own activity, and results are only read
 * once the list is laid out or the extension has run.
 */
package app.dialogs

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The view helpers the screens use to find their activity, the item spacing of their lists and their toolbars' spoken titles. */
@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {

    @Test
    fun activityIsFoundThroughWrappedContexts() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Two wrapper layers mean the lookup must keep unwrapping base contexts, not just test the
        // view's direct context.
        val wrapped = ContextWrapper(ContextWrapper(activity))
        assertSame(activity, ViewUtils.getActivity(View(wrapped)))
        // The application context is no Activity and wraps none, so findActivity gives null rather
        // than failing.
        assertNull(ViewUtils.findActivity(View(RuntimeEnvironment.getApplication())))
    }

    @Test
    fun itemSpacingSkipsTheFirstItemAndFollowsTheOrientation() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        list.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        list.addItemDecoration(ItemSpacingDecoration(12))
        activity.setContentView(list)
        // Measuring and laying out by hand at 1000 by 200 makes the list attach its three children
        // and apply the decoration now, without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 200)

        // The decorated left edge minus the view's left edge is the negative of the left inset the
        // decoration added; in a horizontal list the spacing goes on the left side.
        val offsets = (0 until list.childCount).map {
            val rect = android.graphics.Rect()
            list.getDecoratedBoundsWithMargins(list.getChildAt(it), rect)
            rect.left - list.getChildAt(it).left
        }
        // Item 0 gets no inset and items 1 and 2 get 12 each, so a 12-unit gap lies only between
        // items.
        assertEquals(listOf(0, -12, -12), offsets)
    }

    @Test
    fun aToolbarsGivenTitleKeepsTheLinkRoleBesideItsDescription() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val toolbar = Toolbar(activity).apply { title = "Dogs" }
        toolbar.setupNavigationAccessibility(activity, "Back to dogs")
        // The title TextView only exists among the toolbar's children once a title is set; first()
        // throws if there is none.
        val titleView = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is TextView }
        assertEquals("Back to dogs", titleView.contentDescription)
        val node = AccessibilityNodeInfoCompat.wrap(titleView.createAccessibilityNodeInfo())
        // The role is read from the accessibility node itself, so the link trait string must sit
        // there next to the content description set above.
        assertEquals(activity.getString(app.resources.R.string.voice_over_trait_link), node.roleDescription)
    }
}
