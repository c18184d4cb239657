/*
 * Shows feature introduction cards in a RecyclerView: each card binds a title, a description and a
 * Glide-loaded image, and attaches its page indicator to the RecyclerView given to the
 * constructor. Assigning a new list to feature diffs it against the previous list and sends
 * fine-grained change notifications. So callers replace the whole list instead of mutating it in
 * place.
 */
package de.belvevel.lib.presentation.contentful.featureintroduction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.belvevel.R
import de.belvevel.lib.presentation.contentful.featureintroduction.FeatureIntroductionContentManager.FeatureIntroduction
import app.url.AppUrlBuilder
import kotlin.properties.Delegates
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import app.dialogs.ActivityNavigator as FragmentNavigator
import app.dialogs.ViewUtils

class FeatureIntroductionAdapter(
        private val recyclerView: RecyclerView
) : RecyclerView.Adapter<FeatureIntroductionAdapter.FeatureIntroductionViewHolder>() {

    /**
     * The diff runs synchronously on the assigning thread. Items count as the same when their
     * titles match, and as unchanged when the data-class equality of all fields holds. For
     * example, a changed description under the same title is reported as an update of that item,
     * not as a removal plus an insert.
     */
    var feature: List<FeatureIntroduction> by Delegates.observable(emptyList()) { _, oldList, newList ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition].title == newList[newItemPosition].title

            override fun getNewListSize(): Int = newList.size

            override fun getOldListSize(): Int = oldList.size

        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = feature.size

    override fun onBindViewHolder(holder: FeatureIntroductionViewHolder, position: Int) {
        val featureIntroductionData = feature[position]
        holder.title.text = featureIntroductionData.title
        holder.subtitle.text = featureIntroductionData.description
        // This runs on every bind, re-attaching the indicator to the shared RecyclerView each time
        // a card is shown.
        holder.pageIndicator.attachToRecyclerView(recyclerView)
        val activity = ViewUtils.getActivity(holder.view)
        // Only the image load is skipped when the view's activity is found and no longer alive,
        // and the text is already bound. When no activity is found (null), loading still goes
        // ahead.
        if (activity != null && !FragmentNavigator.isActivityAlive(activity)) {
            return
        }
        val context = holder.view.context
        Glide.with(context)
                .load(AppUrlBuilder.buildUrl(featureIntroductionData.image?.url()))
                .into(holder.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureIntroductionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feature_introduction, parent, false)
        return FeatureIntroductionViewHolder(view)
    }

    /**
     * The ViewHolder is inner, so it keeps a reference to the adapter, and its view lookups are
     * done once per holder rather than on every bind.
     */
    inner class FeatureIntroductionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_image_feature)
        val title: TextView = view.findViewById(R.id.tx_feature_title)
        val subtitle: TextView = view.findViewById(R.id.tx_feature_subtitle)
        val pageIndicator: ScrollingPagerIndicator = view.findViewById(R.id.page_indicator_feature)
    }
}
