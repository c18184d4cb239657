/*
 * Jackson maps a bonus-points reply into a required balance with active, full and inactive counts,
 * plus an optional list of expiring amounts. Unknown keys are ignored at every level.
 */
package de.belvevel.lib.api.model.bonuspoints

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BalanceResponse(
    @JsonProperty("balance") val balance: Balance,
    @JsonProperty("expiringBonusPoints") val expiringBonusPoints: List<ExpiringBonusPointsObject>? = null
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Balance(
        @JsonProperty("active") val active: Int,
        @JsonProperty("full") val full: Int,
        @JsonProperty("inactive") val inactive: Int
    )

    /**
     * The date is kept as a raw string. An entry without a balance key gets 0.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ExpiringBonusPointsObject(
        @JsonProperty("date") val date: String? = null,
        @JsonProperty("balance") val balance: Int = 0
    )
}
