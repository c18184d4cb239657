/*
 * Drives a DeliveryStateSection for parcels, turning the adapter's parcel and view-all clicks into
 * the feed's DeliveryStateItems.Listener calls. hasItems records whether the last bind had
 * parcels: hide clears it, and reset leaves it as it was.
 */
package components

import android.view.View
import adapters.DeliveryStateItems
import app.binding.RecyclerPairShimmerBinding
import app.contextapi.ConfigStore
import app.home.sections.DeliveryStateSection
import de.belvevel.lib.api.model.deliverystate.Parcel
import de.belvevel.lib.presentation.home.tabs.nativehome.DeliveryStateAdapter

/** The delivery state section of the home feed, one card per followed parcel. */
class DeliveryStateComponent(layout: View) {
    private val section = DeliveryStateSection(RecyclerPairShimmerBinding.bind(layout))

    /** Whether the last bind had any parcels. */
    var hasItems: Boolean = false
        private set

    fun initialize() = section.setupRecycler()

    fun bind(state: List<Parcel>, contextConfig: ConfigStore, listener: DeliveryStateItems.Listener) {
        // This is set before the section is filled, so an empty list leaves hasItems false even
        // though showDeliveryStates still runs.
        hasItems = state.isNotEmpty()
        section.showDeliveryStates(state, contextConfig.staticConfig, contextConfig.dynamicConfig, object : DeliveryStateAdapter.DeliveryStateListener {
            override fun onParcelClick(parcel: Parcel) = listener.onItemClicked(parcel)

            override fun onViewAllClick() = listener.onAction()
        })
    }

    fun reset() = section.showLoading()

    fun hide() {
        hasItems = false
        section.hide()
    }
}
