package de.belvevel.lib.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown fields are ignored. Missing fields keep their defaults of 0 or null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class UserData {
    /**
     * The number of items in the basket.
     */
    var basketCount: Int = 0
        private set

    var pageType: String? = null
        private set

    /** The password used to login the user. */
    var password: String? = null
        private set

    var userName: String? = null
        private set

    /**
     * Used when the response nests the UserData object under a "result" field. A missing field
     * leaves result null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Wrapper {
        var result: UserData? = null
            private set
    }
}
