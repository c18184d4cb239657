/*
 * Exposes properties of the cart models Fee, Summary and IxnoBex as getX() extension functions,
 * each returning its property unchanged, nulls included. The wrapInParentheses wrapper calls the
 * String extension with receiver syntax, so it does not recurse into itself.
 */
package de.belvevel.lib.feature.cart.ui.presentation

import app.dialogs.wrapInParentheses
import de.belvevel.lib.api.model.cart.Fee
import de.belvevel.lib.api.model.cart.IxnoBex
import de.belvevel.lib.api.model.cart.Summary

// CartOverviewView reads the cart models through these getter-style accessors and wraps labels
// with wrapInParentheses(label).

internal fun wrapInParentheses(text: String): String = text.wrapInParentheses()

/**
 * internal limits these getters to this module; each is a plain read with no defaulting, so
 * callers handle null themselves.
 */
internal fun Fee.getType(): String? = type
internal fun Fee.getName(): String? = name
internal fun Fee.getDescription(): String? = description
internal fun Fee.getSubTotalLabel(): String? = subTotalLabel
internal fun Fee.getSubTotalInSecondaryCurrencyLabel(): String? = subTotalInSecondaryCurrencyLabel

internal fun Summary.getSubTotalLabel(): String? = subTotalLabel
internal fun Summary.getSubTotalSecondaryLabel(): String? = subTotalSecondaryLabel
internal fun Summary.getGrandTotalLabel(): String? = grandTotalLabel
internal fun Summary.getGrandTotalInSecondaryCurrencyLabel(): String? = grandTotalInSecondaryCurrencyLabel

internal fun IxnoBex.getInterval(): Int? = interval
internal fun IxnoBex.getTotalLabel(): String? = totalLabel
internal fun IxnoBex.getTotalSecondaryLabel(): String? = totalSecondaryLabel
internal fun IxnoBex.getShippingFeesLabel(): String? = shippingFeesLabel
internal fun IxnoBex.getShippingFeesSecondaryLabel(): String? = shippingFeesSecondaryLabel
/**
 * Returns the raw Double amount, while the two getters after it return String labels.
 */
internal fun IxnoBex.getDeficitForFreeShipping(): Double? = deficitForFreeShipping
internal fun IxnoBex.getDeficitForFreeShippingLabel(): String? = deficitForFreeShippingLabel
internal fun IxnoBex.getDeficitForFreeShippingSecondaryLabel(): String? = deficitForFreeShippingSecondaryLabel
