/*
 * Holds one cart message: a required message key plus optional code, coupon code, parameters, type
 * and translated text.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, invalidateCart may be absent from the input because it defaults to
 * false; messageKey has no default and must be present.
 */
@Serializable
data class CartMessage (
  val code: String?,
  val couponCode: String?,
  val invalidateCart: Boolean = false,
  val messageKey: String,
  val messageParams: List<String>?,
  val messageType: String?,
  val translatedMessage: String?,
)
