/*
 * Pairs two optional string values, minEdd and maxEdd, for delivery dates.
 */
package app.cart2

data class DeliveryDateInfo(val minEdd: String?, val maxEdd: String?)
