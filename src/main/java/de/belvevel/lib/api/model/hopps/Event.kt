package de.belvevel.lib.api.model.hopps

/**
 * Only belvevel_choice has a default (false), so every other field must be passed at construction.
 * Nullable fields may be null; the rest never can be.
 */
data class Event(
    val event_source: String,
    val provider: String,
    val cid: Int?,
    val client_name: String,
    val client_os: String,
    val client_version: String,
    val client_timestamp_utc: Long,
    val language: String,
    val site: String,
    val site_id: Int,
    val uid: String?,
    val article_id: Int?,
    val variant_id: Int?,
    val page_type: String,
    val page_id: String?,
    val count_previous: Int?,
    val count: Int?,
    val layout: String,
    val ct: String?,
    val i: Int?,
    val item_category: String?,
    val psid: Int?,
    val q: String,
    val t: String?,
    val trigger: String,
    val type: String,
    val facets: List<HoppsTrackingFilter>?,
    val applied_facet: HoppsTrackingFilter?,
    val removed_facet: HoppsTrackingFilter?,
    val sort: String,
    val belvevel_choice: Boolean = false
)
