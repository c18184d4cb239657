package de.belvevel.lib.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The order's delivery service provider; the app reads none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DeliveryServiceProvider
