package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

/**
 * Keep this id equal to the "almeLix" key in HomeViewOrder.prepareHomeView.
 */
@TransformQuery.ContentfulEntryModel("almeLix")
class ContentfulAlmeLix : ContentfulBase("almeLix") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
