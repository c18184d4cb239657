package adapters

import de.belvevel.lib.api.model.deliverystate.Parcel
import de.belvevel.lib.api.model.pdp.detail.Product

/** Click listeners of the home feed's cart overview section. */
object CartItems {
    interface Listener {
        fun onProductSelected(product: Product)
    }
}

/** Click listeners of the home feed's category sections (main and personalised). */
object CategoryItems {
    interface Listener {
        fun onCategorySelected(path: String, animalType: String?, title: String)
    }
}

/** Click listeners of the home feed's delivery state section: one parcel, or the section's action. */
object DeliveryStateItems {
    interface Listener {
        fun onItemClicked(deliveryStateItem: Parcel)

        fun onAction()
    }
}

/** Click listeners of the home feed's special offers section. */
object SpecialOfferItems {
    interface Listener {
        fun onSpecialOfferSelected(url: String, animalType: String)
    }
}
