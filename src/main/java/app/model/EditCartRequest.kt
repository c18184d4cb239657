/*
 * Pairs a cart API body with its content type, which defaults to JSON in UTF-8.
 */
package app.model

import de.belvevel.lib.api.api.params.CartApiBody

data class EditCartRequest(val data: CartApiBody, val contentType: String = "application/json;charset=UTF-8")
