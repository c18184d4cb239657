/*
 * Wraps the "campaigns" JSON array, where each entry nests three string-keyed map levels down to
 * an ActiveCampaign.
 */
package de.belvevel.lib.api.model.campaign

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CampaignResponse(
    @JsonProperty("campaigns") val campaigns: List<Map<String, Map<String, Map<String, ActiveCampaign>>>>?,
)
