/*
 * Maps the Contentful "searchBar" entry type with one entryTitle field. HomeViewOrder has no
 * searchBar key, so ordering skips it.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("searchBar")
class ContentfulSearchBar : ContentfulBase("searchBar") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
