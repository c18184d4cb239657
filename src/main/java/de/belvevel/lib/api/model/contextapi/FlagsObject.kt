package de.belvevel.lib.api.model.contextapi

import x5.p_2

/**
 * maintenanceEnabled is a nullable Boolean, so null is a third state beside true and false.
 */
@p_2(ignoreUnknown = true)
data class FlagsObject(
    val maintenanceEnabled: Boolean?
)
