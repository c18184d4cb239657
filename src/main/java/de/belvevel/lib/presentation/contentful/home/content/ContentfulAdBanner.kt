/*
 * Maps the Contentful "adBanner" entry type, with one entryTitle field, to the adBanner view key
 * in HomeViewOrder.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("adBanner")
class ContentfulAdBanner : ContentfulBase("adBanner") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
