/*
 * Open base class holding a mutable content type identifier.
 */
package de.belvevel.lib.presentation.contentful

open class ContentfulBase(var contentTypeId: String)
