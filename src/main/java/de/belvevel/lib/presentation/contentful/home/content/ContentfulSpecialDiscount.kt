/*
 * Maps the Contentful "specialDiscount" entry type, with one entryTitle field, to the discount
 * banner layout in HomeViewOrder.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("specialDiscount")
class ContentfulSpecialDiscount : ContentfulBase("specialDiscount") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
