/*
 * Answers a config request from any ContextConfigSource with the shared offer held by
 * AbdCouponState, ignoring the receiver.
 */
package app.config

import app.collect.IxnobexOffer
import app.collect.ContextConfigSource

fun ContextConfigSource.getConfig(): IxnobexOffer {
    return AbdCouponState.offer
}
