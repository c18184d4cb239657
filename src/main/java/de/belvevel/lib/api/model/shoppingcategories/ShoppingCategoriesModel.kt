/*
 * Root of a parsed shopping-category response, holding only the list of top-level Header entries.
 */
package de.belvevel.lib.api.model.shoppingcategories

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import de.belvevel.lib.api.model.shoppingcategories.model.Header

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShoppingCategoriesModel(
    val header: List<Header>
)
