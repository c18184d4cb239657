/*
 * Switches an overlay item between two layouts by loading state and sends clicks from either
 * layout to one listener. setActionListener sets both layouts, so clicks keep working whichever
 * layout setLoading leaves visible.
 */
package app.home.sections

import androidx.viewbinding.ViewBinding
import de.belvevel.R
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.OverlayItemBinding

class ActionSection(viewBinding: OverlayItemBinding) :
    BaseSectionViewHolder<ViewBinding>(viewBinding) {
    /**
     * Loading shows the right layout and hides the left, otherwise the reverse. Only loading with
     * coupons recolours the caption and badge; nothing here sets them back.
     */
    fun setLoading(loading: Boolean, hasCustomerCoupons: Boolean) {
        with(getBinding() as OverlayItemBinding) {
            if (loading) {
                layoutLeft.visibility = View.GONE
                layoutRight.visibility = View.VISIBLE

                if (hasCustomerCoupons) {
                    val activeColor = ContextCompat.getColor(root.context, R.color.home_active_items)
                    textCaption.setTextColor(activeColor)
                    imageBadge.imageTintList = ColorStateList.valueOf(activeColor)
                }
            } else {
                layoutLeft.visibility = View.VISIBLE
                layoutRight.visibility = View.GONE
            }
        }
    }

    fun setActionListener(onClickListener: View.OnClickListener) {
        with(getBinding() as OverlayItemBinding) {
            layoutLeft.setOnClickListener(onClickListener)
            layoutRight.setOnClickListener(onClickListener)
        }
    }
}
