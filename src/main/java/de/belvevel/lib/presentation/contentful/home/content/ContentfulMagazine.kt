/*
 * Maps the Contentful "magazine" entry type, with one entryTitle field, to the magazine view key
 * in HomeViewOrder.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("magazine")
class ContentfulMagazine : ContentfulBase("magazine") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
