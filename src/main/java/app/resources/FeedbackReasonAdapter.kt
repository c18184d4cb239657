/*
 * Feeds a list of feedback reason strings to an ArrayAdapter for a drop-down widget, styling both
 * the closed view and the drop-down rows with the Large text appearance.
 */
package app.resources

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import de.belvevel.R

internal class FeedbackReasonAdapter(
    context: Context,
    private val layoutResource: Int,
    private val feedbackReasonList: List<String>
) : ArrayAdapter<String>(context, layoutResource, feedbackReasonList) {

    override fun getItem(position: Int): String = feedbackReasonList[position]

    /**
     * Ids are just list positions, so they stay the same for a position even when the list
     * contents change.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast requires layoutResource to be a layout whose root is a TextView; any other root
        // throws ClassCastException here and in getDropDownView.
        val view = super.getView(position, convertView, parent) as TextView
        view.setTextAppearance(R.style.Large)
        view.text = feedbackReasonList[position]
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.setTextAppearance(R.style.Large)
        view.text = feedbackReasonList[position]
        return view
    }

    override fun getCount(): Int {
        return feedbackReasonList.size
    }
}
