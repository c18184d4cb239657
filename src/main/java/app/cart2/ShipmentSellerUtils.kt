/*
 * Counts distinct seller names. All shipments without a seller name count together as one.
 */
package app.cart2

fun List<ShipmentModel>.countSellers(): Int {
    val shipmentsBySeller = groupBy { it.seller?.name }
    return shipmentsBySeller.keys.size
}
