/*
 * Holds one cart article's title, id, quantity and two boolean flags, with id and quantity
 * defaulting to zero.
 */
package de.belvevel.lib.api.model.cart

data class UndoArticle(val productTitle: String, val articleId: Int = 0, val quantity: Int = 0, val voucherApplied: Boolean, val ixnobexSelected: Boolean)
