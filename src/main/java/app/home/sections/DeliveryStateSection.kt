/*
 * Shows parcel delivery states in a horizontal list that replaces a shimmer placeholder once data
 * arrives. Callers run setupRecycler once, then showLoading, then showDeliveryStates with the
 * parcels and configs; hide and isVisible act on the root view only.
 */
package app.home.sections

import androidx.viewbinding.ViewBinding
import android.view.View
import app.binding.RecyclerPairShimmerBinding
import de.belvevel.lib.api.model.deliverystate.Parcel
import de.belvevel.lib.api.model.contextapi.DynamicConfig
import de.belvevel.lib.api.model.contextapi.StaticConfig
import de.belvevel.lib.presentation.home.tabs.nativehome.DeliveryStateAdapter

class DeliveryStateSection(viewBinding: RecyclerPairShimmerBinding) :
    BaseSectionViewHolder<ViewBinding>(viewBinding) {

    fun showLoading() {
        SectionHelper.showShimmer((getBinding() as RecyclerPairShimmerBinding).shimmerRvDeliveryState)
    }

    fun hide() {
        getBinding().root.visibility = View.GONE
    }

    fun isVisible(): Boolean = getBinding().root.visibility == View.VISIBLE

    /**
     * Must run before items can appear: without it the recycler has no layout manager and lays out
     * nothing.
     */
    fun setupRecycler() {
        SectionHelper.setupRecycler((getBinding() as RecyclerPairShimmerBinding).rvDeliveryState)
    }

    /**
     * Each call builds a fresh adapter over the given list, replacing the previous one.
     */
    fun showDeliveryStates(
        state: List<Parcel>,
        staticConfig: StaticConfig,
        dynamicConfig: DynamicConfig,
        listener: DeliveryStateAdapter.DeliveryStateListener
    ) {
        SectionHelper.hideShimmer((getBinding() as RecyclerPairShimmerBinding).shimmerRvDeliveryState)

        getBinding().root.visibility = View.VISIBLE
        (getBinding() as RecyclerPairShimmerBinding).rvDeliveryState.adapter =
            DeliveryStateAdapter(state, staticConfig, dynamicConfig, listener)
    }
}
