/*
 * Maps the Contentful "referAFriend" entry type, with one entryTitle field, to the referAFriend
 * view key in HomeViewOrder.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("referAFriend")
class ContentfulReferAFriend : ContentfulBase("referAFriend") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
