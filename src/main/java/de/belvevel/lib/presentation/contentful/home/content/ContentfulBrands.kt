/*
 * Maps the Contentful "brands" entry type, with one entryTitle field, to the brands view key in
 * HomeViewOrder.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("brands")
class ContentfulBrands : ContentfulBase("brands") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
