/*
 * Feeds hand-built Shipment models through toShipments and CartMessage.buildMessage, then checks
 * the cart-top messages the mapping chooses. The helpers vary only the message code, text, params
 * and invalidate flag, and the seller type, and always give a delivery window of 2 to 4 days with
 * null shipping types and articles. The cases cover a blocking minimum order, an unknown code,
 * free delivery, an address message split in two, and null input.
 */
package cart

import app.cart2.CartTopMessageType
import de.belvevel.lib.api.model.cart.CartMessage
import de.belvevel.lib.api.model.cart.SelectedShippingType
import de.belvevel.lib.api.model.cart.Seller
import de.belvevel.lib.api.model.cart.Shipment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ShipmentMapperTest {

    /**
     * The other constructor arguments are fixed: null, the code in lowercase and ERROR; only code,
     * params, text and invalidate vary between cases.
     */
    private fun message(code: String, text: String? = null, params: List<String>? = null, invalidate: Boolean = false) =
        CartMessage(code, null, invalidate, code.lowercase(), params, "ERROR", text)

    /**
     * The seller type defaults to 1P; isBelvevel is true for 1P here and false for 3P.
     */
    private fun shipment(messages: List<CartMessage>?, sellerType: String? = "1P") = Shipment(
        id = 7,
        shipmentTotal = 42.5,
        seller = Seller(id = 1, name = "Shop", sellerType = sellerType),
        shippingTypes = null,
        selectedShippingType = SelectedShippingType(minDeliveryDays = 2, maxDeliveryDays = 4),
        articles = null,
        ixnoBex = null,
        messages = messages
    )

    @Test
    fun minimumOrderMessageBlocksCheckoutAndKeepsItsAmount() {
        // The unknown SOMETHING_ELSE message beside it yields no item, so only the minimum order
        // message remains, and its first param becomes messageParameter.
        val model = listOf(shipment(listOf(message("CHECKOUT_ERROR_MINORDER", params = listOf("19,00"), invalidate = true), message("SOMETHING_ELSE")))).toShipments().single()

        val item = model.messages.single()
        assertEquals(CartTopMessageType.MIN_ORDER, item.type)
        assertEquals("19,00", item.messageParameter)
        // The shipment counts as blocking with this invalidating minimum order message present.
        assertTrue(model.hasBlockingMessage)
        assertTrue(model.isBelvevel)
        assertEquals(7, model.id)
    }

    @Test
    fun unknownCodesFallBackToTheDeliveryWindow() {
        val model = listOf(shipment(listOf(message("SOMETHING_ELSE")), sellerType = "3P")).toShipments().single()

        val item = model.messages.single()
        assertEquals(CartTopMessageType.DELIVERY_DATE, item.type)
        // The window is the selected shipping type's 2 and 4 days, given as strings.
        assertEquals("2", item.minEdd)
        assertEquals("4", item.maxEdd)
        assertFalse(model.hasBlockingMessage)
        assertFalse(model.isBelvevel)
    }

    @Test
    fun noShippingValueMessageShowsFreeDeliveryAndTheDeliveryWindow() {
        val model = listOf(shipment(listOf(message("CHECKOUT_OVERVIEW_NOSHIPPINGVALUE", params = listOf("29,00"))))).toShipments().single()

        // The free delivery item comes first and carries the 29,00 param, and the delivery window
        // is still added after it.
        assertEquals(listOf(CartTopMessageType.FREE_DELIVERY, CartTopMessageType.DELIVERY_DATE), model.messages.map { it.type })
        assertEquals("29,00", model.messages[0].messageParameter)
        assertEquals("2", model.messages[1].minEdd)
    }

    @Test
    fun deliveryAddressMessageIsSplitIntoTitleAndText() {
        // The text is split at '. ' into the part before as the title and the part after as the
        // text.
        val item = message("CHECKOUT_SHIPMENT_DELIVERY_ITEMS_NOT_ALLOWED", text = "Not deliverable. Change address", invalidate = true)
            .buildMessage(CartTopMessageType.DELIVERY_ADDRESS)!!

        assertEquals("Not deliverable", item.title)
        assertEquals("Change address", item.text)
        assertTrue(item.invalidateCart)
        // With no text, buildMessage returns null for this type.
        assertNull(message("CHECKOUT_SHIPMENT_DELIVERY_ITEMS_NOT_ALLOWED").buildMessage(CartTopMessageType.DELIVERY_ADDRESS))
    }

    @Test
    fun noShipmentsAndNoMessageListGiveNothing() {
        // A null shipment list maps to an empty list, and a null message list gives no messages at
        // all, not even the delivery window fallback.
        assertTrue((null as List<Shipment>?).toShipments().isEmpty())
        assertTrue(listOf(shipment(null)).toShipments().single().messages.isEmpty())
    }
}
