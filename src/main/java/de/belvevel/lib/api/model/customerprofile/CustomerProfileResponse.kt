/*
 * Models a customer profile read from JSON by Jackson, with scalar facts such as order count,
 * sales average, activity and registration flags next to nested PetProfile, Eligibility,
 * SavingPlan and Optin objects. Every constructor parameter is nullable, so a profile can carry
 * gaps. Dates stay as plain strings and are not parsed. leadBrandId is bound to the lead1_br_id
 * key and defaults to null when not supplied.
 */
package de.belvevel.lib.api.model.customerprofile

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Properties in the payload that match no constructor parameter are dropped instead of making
 * deserialization throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CustomerProfileResponse(val avgSales: Int?,
                                   val cfPct: List<Int>?,
                                   val churnFactorPercentiles: List<Int>?,
                                   val churnFactorUntilDates: List<String>?,
                                   val petProfile: PetProfile?,
                                   val cohort: String?,
                                   val customerType: String?,
                                   val eligibility: Eligibility?,
                                   val firstOrderDate: String?,
                                   val isActive: Boolean?,
                                   val isProfitable: Boolean?,
                                   val isRegistered: Boolean?,
                                   val lastOrderDate: String?,
                                   val optins: List<Optin>?,
                                   val orderCount: Int?,
                                   val registrationDate: String?,
                                   val registrationSiteId: Int?,
                                   val resellerType: String?,
                                   val savingPlan: SavingPlan?,
                                   val sitesBehavioralId: List<String>?,
                                   val stage: String?,
                                   val nextStage: String?,
                                   val firstAppCustomer: Boolean?,
                                   @JsonProperty("lead1_br_id") val leadBrandId: String? = null)
