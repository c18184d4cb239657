/*
 * Delegates the special offers section to a SpecialOffersViewHolder. initialize sets up its
 * recycler, reset shows loading, hide calls hideLoading, and bind fills it using the static
 * config. Offer clicks are passed on as the feed listener's onSpecialOfferSelected.
 */
package components

import android.view.View
import adapters.SpecialOfferItems
import app.contextapi.ConfigStore
import app.home.sections.SpecialOffersViewHolder
import databinding.SpecialOffersSectionBinding
import de.belvevel.lib.api.model.shoppingcategories.model.Special
import de.belvevel.lib.presentation.home.tabs.nativehome.SpecialOffersAdapter

/** The special offers section of the home feed. */
class SpecialOffersComponent(layout: View) {
    private val section = SpecialOffersViewHolder(SpecialOffersSectionBinding.bind(layout))

    fun setVisible(visible: Boolean) = section.setVisible(visible)

    fun initialize() = section.setupRecyclerView()

    fun bind(specials: List<Special>, contextConfig: ConfigStore, listener: SpecialOfferItems.Listener) {
        section.showSpecials(specials, contextConfig.staticConfig, object : SpecialOffersAdapter.SpecialOfferListener {
            override fun onSpecialOfferClick(targetLink: String, typeOfAnimal: String?) =
                listener.onSpecialOfferSelected(targetLink, typeOfAnimal.orEmpty())
        })
    }

    fun reset() = section.showLoading()

    fun hide() = section.hideLoading()
}
