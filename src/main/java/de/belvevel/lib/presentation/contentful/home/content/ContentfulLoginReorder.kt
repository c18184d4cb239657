/*
 * Maps the Contentful "loginAndReorder" entry type, with one entryTitle field, to the login button
 * layout in HomeViewOrder.
 */
package de.belvevel.lib.presentation.contentful.home.content

import com.contentful.java.cda.TransformQuery

import de.belvevel.lib.presentation.contentful.ContentfulBase

@TransformQuery.ContentfulEntryModel("loginAndReorder")
class ContentfulLoginReorder : ContentfulBase("loginAndReorder") {
    @TransformQuery.ContentfulField
    var entryTitle: String? = null
}
