/*
 * Scans shipments for a first-order discount, counting only "1P" sellers whose ixnobex show
 * template contains FIRST_ORDER_DISCOUNT or EMPTY_ABO_FOD, and only when isDiscountExist is true.
 * Any match sets the flag.
 */
package app.model

import de.belvevel.lib.api.model.cart.Shipment

fun List<Shipment>.buildFodResult(isDiscountExist: Boolean) : FodResultModel {
    var discountFromFod = ""
    var fodInIxnobex = false

    for (shipment in this) {
        if (shipment.seller?.sellerType == "1P") {
            shipment.ixnoBex?.showTemplate?.let { showTemplate ->
                if (showTemplate.contains("FIRST_ORDER_DISCOUNT") || showTemplate.contains("EMPTY_ABO_FOD")) {
                    if (isDiscountExist) {
                        fodInIxnobex = true
                        // A null or empty percent leaves the string empty, so a later match can
                        // still fill it.
                        if (discountFromFod.isEmpty()) discountFromFod = shipment.ixnoBex?.fodDiscountPercent.orEmpty()
                    }
                }
            }
        }
    }
    return FodResultModel(fodInIxnobex, discountFromFod)
}
