/*
 * RecyclerView adapter for category headers with one highlighted row. During each bind,
 * selectedPosition (first set by the constructor) decides which row gets the accent title colour
 * and the arrow. A click stores the new position, rebinds every row through notifyDataSetChanged,
 * then passes the header's path, animal type and extId to the listener. Each bind also loads the
 * header picture into the selected icon with Coil.
 */
package elrira

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.DisplayUtils
import app.dialogs.setAccessibilityButton
import app.eziopet.R
import app.util.getHeaderPictureUrl
import de.belvevel.lib.api.model.PictureSize
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.api.model.shoppingcategories.model.Header
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import androidx.core.content.ContextCompat

class HeaderAdapter(
    private val categories: List<Header>,
    private var listener: OnHeaderClickListener,
    private val staticConfig: StaticConfig,
    private var selectedPosition: Int
) : RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {

    interface OnHeaderClickListener {
        fun onHeaderSelected(path: String, animalType: String?, id: String)
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView? = view.findViewById(R.id.title_view)
        var selectedIcon: ImageView? = view.findViewById(R.id.iv_selected_icon)
        var unselectedIcon: ImageView? = view.findViewById(R.id.iv_unselected_icon)
        var arrowIcon: ImageView? = view.findViewById(R.id.iv_arrow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): HeaderViewHolder {
        val holder = HeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_header_list, parent, false)
        )
        // Applied once at creation rather than in bind, because a holder keeps the same title view
        // across rebinds.
        holder.titleView?.setAccessibilityButton()
        return holder
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, headerPosition: Int) {
        val header = categories[headerPosition]

        holder.titleView?.text = header.title

        holder.selectedIcon?.let { selectedIcon ->
            val size = PictureSize.forSize(DisplayUtils.dpToPx(80))
            val pictureUrl = header.getHeaderPictureUrl(
                staticConfig.apiUrls.basePicture.baseUrl,
                size
            )
            SingletonImageLoader.get(selectedIcon.context)
                .enqueue(
                    ImageRequest.Builder(selectedIcon.context)
                        .data(pictureUrl)
                        .target(selectedIcon)
                        .also {
                        // The same drawable is shown while loading and when loading fails.
                        it.placeholder(com.szagurskii.patternedtextdrawable.R.drawable.bg)
                        it.error(com.szagurskii.patternedtextdrawable.R.drawable.bg)
                    }.build()
                )

            selectedIcon.contentDescription = header.title
        }

        // Captures this bind's headerPosition; a rebind replaces the listener, and every click
        // triggers a full rebind, so the positions stay current.
        holder.itemView.setOnClickListener { onHeaderClick(headerPosition, it) }

        holder.selectedIcon?.apply {
            // Colours and icon visibility are set only when the selected icon view exists, because
            // its context resolves the colours.
            context?.let {
                if (selectedPosition == headerPosition) {
                    holder.titleView?.setTextColor(ContextCompat.getColor(it, app.eziopet.R.color.accent))
                    holder.unselectedIcon?.visibility = View.GONE
                    holder.arrowIcon?.visibility = View.VISIBLE
                } else {
                    holder.titleView?.setTextColor(ContextCompat.getColor(it, app.eziopet.R.color.textColorPrimary))
                    holder.unselectedIcon?.visibility = View.VISIBLE
                    holder.arrowIcon?.visibility = View.GONE
                }
            }
        }
    }

    private fun onHeaderClick(position: Int, view: View) {
        selectedPosition = position
        // A full rebind is needed because both the previously selected row and the new one change
        // their appearance.
        notifyDataSetChanged()
        categories.getOrNull(position)?.let {
            listener.onHeaderSelected(it.path, it.animalType, it.extId)
        }
    }
}
