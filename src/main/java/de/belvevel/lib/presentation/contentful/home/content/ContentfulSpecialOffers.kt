/*
 * Maps the Contentful "specialOffers" entry type, with one entryTitle field, to the specialOffers
 * view key in HomeViewOrder.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("specialOffers")
class ContentfulSpecialOffers : ContentfulBase("specialOffers") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
