/*
 * Maps the Contentful "bonusPoints" entry type, with one entryTitle field, to the bonusPoints view
 * key in HomeViewOrder.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("bonusPoints")
class ContentfulBonusPoints : ContentfulBase("bonusPoints") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
