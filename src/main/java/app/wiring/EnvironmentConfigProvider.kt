/*
 * Adapts RouterHandler to KeyedEntry: the key is its base URL and the entry its environment.
 */
package app.wiring

import app.contracts.KeyedEntry
import app.contracts.Environment2
import app.core3.RouterHandler

class EnvironmentConfigProvider(
    private val environmentHelper: RouterHandler
) : KeyedEntry {
    override fun getKey(): String = environmentHelper.getBaseUrl()

    override fun getEntry(): Environment2 = environmentHelper.getEnvironment()
}
