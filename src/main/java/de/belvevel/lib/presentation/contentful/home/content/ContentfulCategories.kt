/*
 * Maps the Contentful "categories" entry type, with one entryTitle field, to the categories view
 * key in HomeViewOrder.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("categories")
class ContentfulCategories : ContentfulBase("categories") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
