package app.gamification

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Implementation of [HostProvider] that emits a single random UUID string,
 * produced on [Dispatchers.Default].
 */
class UuidGameTokenGenerator : HostProvider {
    /**
     * Emits exactly one value and completes; each collection produces a fresh UUID.
     */
    override fun provide(): Flow<String> =
        flow { emit(UUID.randomUUID().toString()) }
            .flowOn(Dispatchers.Default)
}
