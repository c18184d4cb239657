/*
 * Maps the Contentful "stampCard" entry type, with one entryTitle field, to the stampCard view key
 * in HomeViewOrder.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("stampCard")
class ContentfulStampCard : ContentfulBase("stampCard") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
