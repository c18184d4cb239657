/*
 * Holds site paths read from JSON, with Jackson skipping fields that match no property.
 * Constructor values stay as given, while the body properties below hand back a fixed path
 * whenever their stored value is null.
 */
package de.belvevel.lib.api.model.contextapi

import java.util.ArrayList

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PathsObject(
    val home: String,
    val search: String,
    val account: String,
    val bonusPoints: String,
    val cartUris: ArrayList<String>?,
    val reorder: String,
    val contact: String,
    val logout: String,
    val service: String?,
    val passwordReminder: String,
    val register: String,
    val customerPictures: String,
    val stockReminder: String,
    val shippingCosts: String,
    val dataProtectionPrivacy: String,
    val registrationTermsOfUse: String?,
    val newsletter: String?,
    val loginPaths: LoginPathsObject,
    var stampCard: String?,
    var voucher: String? = null,
    var vetSearch: VetSearchObject? = null,
    var invitations: String? = null,
    var magazine: String? = null,
    var orderDetail: String? = null,
    var imprint: String? = null,
    var deleteAccount: String? = null,
    var reviewsDisclaimer: String? = null
) {
    // Paths below fall back to a built-in default while unset
    var checkoutFinish: String? = null
        get() = field ?: "/checkout/finish"

    /**
     * Body properties are left out of the data class's equals, hashCode, toString and copy. Their
     * getters never return null: setting checkoutPreview = null makes it read /checkout/preview
     * again.
     */
    var checkoutPreview: String? = null
        get() = field ?: "/checkout/preview"

    var editPayment: String? = null
        get() = field ?: "/checkout/editpayment"

    var emptyCart: String? = null
        get() = field ?: "/checkout/cartEmpty"

    var orderDelivery: String? = null
        get() = field ?: "/account/orders/delivery"

    var pictureUpload: String? = null
        get() = field ?: "/pictureupload"

    var productReviewFeedbackForm: String? = null
        get() = field ?: "/feedback/form"
}
