/*
 * Sealed set of load states: idle, loading, or success carrying the fetched model.
 */
package app.almelix

import de.belvevel.lib.api.model.contentful.AlmeLixModel

sealed class AlmeLixState {
    object Idle : AlmeLixState()
    object Loading : AlmeLixState()
    data class Success(val model: AlmeLixModel) : AlmeLixState()
}
