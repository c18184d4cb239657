/*
 * Maps the Contentful "recommendations" entry type, with one entryTitle field, to the
 * recommendations view key in HomeViewOrder.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("recommendations")
class ContentfulRecommendations : ContentfulBase("recommendations") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
