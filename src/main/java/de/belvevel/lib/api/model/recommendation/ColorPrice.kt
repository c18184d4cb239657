/*
 * Plain holder of one color string, used for each of ModifiedPrice's prices.
 */
package de.belvevel.lib.api.model.recommendation

data class ColorPrice(
    val color: String
)
