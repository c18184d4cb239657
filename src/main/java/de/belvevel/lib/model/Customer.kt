/*
 * Holds a customer as deserialized by Jackson: id, delivery address, email, tnc and an optional
 * type, with unknown JSON properties ignored.
 */
package de.belvevel.lib.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Customer (
    /**
     * Customer Id
     */
    val customerId: Int,

    /**
     * Delivery address
     */
    val delivery_address: DeliveryAddress,

    /**
     * Email address
     */
    val email: String,

    /**
     * TNC
     */
    val tnc: String,

    /**
     * Type
     */
    val type: String?
)
