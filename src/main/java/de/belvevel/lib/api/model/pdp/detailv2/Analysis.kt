/*
 * Pairs an analysis name with a nullable unit, for use with kotlinx.serialization.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class Analysis(val name: String, val unit: AnalysisUnit?)
