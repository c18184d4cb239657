/*
 * Maps the Contentful "cartPreview" entry type, with one entryTitle field, to the cartPreview view
 * key in HomeViewOrder.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("cartPreview")
class ContentfulCartPreview : ContentfulBase("cartPreview") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
