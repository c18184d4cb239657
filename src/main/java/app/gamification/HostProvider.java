/*
 * Supplies a Kotlin Flow of strings from its single provide method.
 */
package app.gamification;

import kotlinx.coroutines.flow.Flow;

public interface HostProvider {

    Flow<String> provide();
}
