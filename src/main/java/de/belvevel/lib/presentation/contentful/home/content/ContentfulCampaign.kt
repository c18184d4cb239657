/*
 * Maps the Contentful "campaign" entry type, with one entryTitle field, to the campaign view key
 * in HomeViewOrder.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("campaign")
class ContentfulCampaign : ContentfulBase("campaign") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
