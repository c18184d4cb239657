/*
 * Marker interface with no members, implemented by every tracking body type.
 */
package de.belvevel.lib.api.model.tracking

interface BackendTrackingBody
