/*
 * Sealed marker for the models that toEventMap turns into event maps.
 */
package de.belvevel.analytics.tealium.models

sealed interface TlData
