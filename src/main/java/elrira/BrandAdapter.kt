/*
 * RecyclerView adapter that shows brand images and reports the tapped brand's name to a listener.
 * The compact flag picks one of two item layouts when a holder is created. Binding only sets the
 * image background and its content description.
 */
package elrira

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.eziopet.R
import de.belvevel.lib.presentation.search.searchhome.SearchHomePresenter

class BrandAdapter(
    val brands: ArrayList<SearchHomePresenter.BrandItem>,
    var listener: OnBrandClickListener,
    private val compact: Boolean
) : RecyclerView.Adapter<BrandAdapter.BrandViewHolder>() {

    interface OnBrandClickListener {
        fun onBrandSelected(name: String)
    }

    inner class BrandViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        /**
         * Nullable, so binding skips a layout that has no R.id.brand_image view.
         */
        var imageView: ImageView? = view.findViewById(R.id.brand_image)

        init {
            view.setOnClickListener(this)
        }

        /**
         * Looks up the brand by layoutPosition at click time rather than capturing it at bind,
         * because holders are reused for other positions.
         */
        override fun onClick(view: View) {
            listener.onBrandSelected(brands[layoutPosition].name)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        return BrandViewHolder(
            if (compact)
                LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_brand_pets, parent, false)
            else
                LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_brands, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return brands.size
    }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val brand = brands[position]
        holder.imageView?.setBackgroundResource(brand.imageResId)
        holder.imageView?.contentDescription = brand.name
    }
}
