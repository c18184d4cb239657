/*
 * Carries one customer review as read from JSON, and Jackson drops unknown fields.
 */
package de.belvevel.lib.api.model.pdp.review

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class CustomerReviewModel {
    var name: String? = null
        private set
    var title: String? = null
        private set
    var text: String? = null
        private set
    /**
     * Stays 0 when the JSON has no rating, so it can't be told apart from a missing value.
     */
    var rating:Int = 0
        private set
    var date: String? = null
}
