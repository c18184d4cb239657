/*
 * Shows a list of CountryModel entries as rows that each have a country name and a flag image. A
 * row view is inflated only when the list has no recycled view to offer. Its two child views are
 * looked up once and kept in a ViewHolder stored in the view's tag, so a recycled row only has its
 * text and flag set again.
 */
package app.cart.shipping

import de.belvevel.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.cart2.CountryModel

class ShippingCountryAdapter(
    private val context: Context,
    private val dataSource: List<CountryModel>
) :
    BaseAdapter() {
    /**
     * Created once in init from the constructor context and reused for every row this adapter
     * inflates.
     */
    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        // An out-of-range position throws from the list lookup.
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is the row position, so it identifies a place in the list rather than a
        // particular country.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {

        val view: View?
        val holder: ViewHolder
        // A null convertView means a fresh row: inflate it and attach its holder as the tag.
        // Otherwise reuse the row and read back the holder set when it was first created.
        if (convertView == null) {
            // attachToRoot is false, so the parent only supplies layout params and the caller adds
            // the returned view.
            view = inflater.inflate(R.layout.adapter_shipping_counrty_spinner_item, parent, false)
            holder = ViewHolder(view)
            view?.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        // Both fields are set again on every call because a recycled row still shows the country
        // it was last bound to.
        holder.nameView?.text = dataSource[position].country
        holder.flagView?.background =
            context.resources.getDrawable(dataSource[position].image)
        return view
    }

    /**
     * Finds the name and flag views once per inflated row, so recycled rows skip the lookups.
     */
    inner class ViewHolder(view: View?) {
        val nameView: TextView?
        val flagView: ImageView?

        init {
            nameView = view?.findViewById(R.id.country_description)
            flagView = view?.findViewById(R.id.country_oval)
        }
    }

}
