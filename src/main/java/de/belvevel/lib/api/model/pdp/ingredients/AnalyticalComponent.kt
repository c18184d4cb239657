/*
 * Jackson model of one analytical component, with nullable name and unit and an amount that
 * defaults to 0.0; unknown JSON keys are ignored.
 */
package de.belvevel.lib.api.model.pdp.ingredients

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AnalyticalComponent(
    val ingredientName: String? = null,
    val amount: Double = 0.0,
    val unit: String? = null,
)
