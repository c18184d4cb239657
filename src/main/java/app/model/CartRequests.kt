/*
 * Builds cart edit requests from article and product-state models, each filling the same
 * positional CartApiBody with an id, a quantity, an ABD discount flag, an ixnobex selection flag,
 * a SourceChecker description of the id and a list of offer ids. Article builders take their offer
 * ids from selectOfferIds, and toCartRequest then reconciles the ixnobex offer id through
 * updateOfferIds. State builders prefer appliedOffers and fall back to the selected product's
 * normal offer. All builders except buildCartApiBody wrap the body in an EditCartRequest.
 */
package app.model

import app.core.SourceChecker
import app.domain.State as DataProductState
import app.product2.ProductState
import de.belvevel.lib.api.api.params.CartApiBody
import de.belvevel.lib.api.model.cart.Article
import de.belvevel.lib.api.model.pdp.detailv2.OfferType

/**
 * Picks offer ids in priority order: the first IXNOBEX offer when the ixnobex discount is
 * selected, then the first ABD offer when the article-based discount is selected. Only if neither
 * added anything does it fall back to the first THIRD_PARTY or BELVEVEL offer. For example, with
 * both discounts unselected the result is that single fallback id, or empty if no such offer
 * exists.
 */
private fun selectOfferIds(article: Article): List<String> {
    val offers = mutableListOf<String>()

    // An article without offers yields an empty list, and no fallback is tried.
    val availableOffers = article.availableOffers ?: return offers.toList()

    val abo = article.lineItemDiscounts?.ixnobexDiscount
    if (abo?.selected == true) {
        availableOffers.find { it.offerType == OfferType.IXNOBEX }?.offerId?.let(offers::add)
    }

    val abd = article.lineItemDiscounts?.articleBasedDiscount
    if (abd?.selected == true) {
        availableOffers.find { it.offerType == OfferType.ABD }?.offerId?.let(offers::add)
    }

    if (offers.isEmpty()) {
        availableOffers.find {
            it.offerType == OfferType.THIRD_PARTY || it.offerType == OfferType.BELVEVEL
        }?.offerId?.let(offers::add)
    }
    return offers.toList()
}

/**
 * Missing quantity is sent as 0. The ixnobex offer id ends up at most once and is dropped
 * when ixnobex is not selected.
 */
fun Article.toCartRequest(): EditCartRequest {
    val cartBody = CartApiBody(
        id,
        quantity ?: 0,
        lineItemDiscounts?.articleBasedDiscount?.applied == true,
        SourceChecker.INSTANCE.describe(id),
        lineItemDiscounts?.ixnobexDiscount?.selected == true,
        selectOfferIds(this).updateOfferIds(
            offerId = availableOffers?.find { it.offerType == OfferType.IXNOBEX }?.offerId,
            isAbo = lineItemDiscounts?.ixnobexDiscount?.selected == true
        )
    )
    return EditCartRequest(cartBody)
}

fun DataProductState.toCartRequestFromItem(
    quantity: Int,
    productId: Long
): EditCartRequest {
    val cartBody = CartApiBody(
        productId,
        quantity,
        abdCouponState.isChecked,
        SourceChecker.INSTANCE.describe(productId),
        ixnobexCouponState.isIxnobexSelected,
        appliedOffers.ifEmpty {
            // Used only when appliedOffers is empty; the list is empty if there is no
            // selected product.
            listOfNotNull(selectedProduct?.normalOffer?.id)
        }
    )
    return EditCartRequest(cartBody)
}

/**
 * Builds the same body as toCartRequest, but with the caller's quantity and the selectOfferIds
 * result sent as is, without the ixnobex reconciliation.
 */
fun Article.toCartRequestWithQuantity(quantity: Int?): EditCartRequest {
    val cartBody = CartApiBody(
        id,
        quantity ?: 0,
        lineItemDiscounts?.articleBasedDiscount?.applied == true,
        SourceChecker.INSTANCE.describe(id),
        lineItemDiscounts?.ixnobexDiscount?.selected == true,
        selectOfferIds(this)
    )
    return EditCartRequest(cartBody)
}

fun ProductState.toCartRequestFromPayload(
    quantity: Int,
    productId: Long
): EditCartRequest {
    val cartBody = CartApiBody(
        productId,
        quantity,
        abdCouponState.isChecked,
        SourceChecker.INSTANCE.describe(productId),
        ixnobexCouponState.isIxnobexSelected,
        appliedOffers.ifEmpty {
            listOfNotNull(selectedProduct?.normalOffer?.id)
        }
    )
    return EditCartRequest(cartBody)
}

/**
 * Returns the body without wrapping it; the first value is itemId, while SourceChecker receives
 * productId converted to Long.
 */
fun ProductVariantData.buildCartApiBody(quantity: Int): CartApiBody {
    return CartApiBody(
        itemId,
        quantity,
        voucherAbdOffer?.isSelected == true,
        SourceChecker.INSTANCE.describe(productId.toLong()),
        ixnobexOffer?.isSelected == true,
        getOfferIdsOrDefault()
    )
}

// Adds the offer id when ixnobex is selected, otherwise removes it.
fun List<String>.updateOfferIds(offerId: String?, isAbo: Boolean): List<String> {
    val list = this.toMutableList()
    // A null offerId returns an unchanged copy of the list.
    offerId?.let {
        if (isAbo) {
            // The indexOf check keeps the id from being added twice, so ["x"] stays ["x"].
            if (list.indexOf(it) == -1) list.add(it)
        } else {
            // remove drops only the first occurrence of the id.
            list.remove(it)
        }
    }
    return list.toList()
}
