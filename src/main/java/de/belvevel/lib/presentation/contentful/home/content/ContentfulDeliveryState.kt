/*
 * Maps the Contentful "deliveryStatus" entry type, with one entryTitle field, to the delivery
 * state layout in HomeViewOrder.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("deliveryStatus")
class ContentfulDeliveryState : ContentfulBase("deliveryStatus") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
