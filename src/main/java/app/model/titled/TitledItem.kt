/*
 * Base type for items that carry a title, which subclasses may override.
 */
package app.model.titled

abstract class TitledItem(open val title: String)
