package app.wiring

import app.contracts.KeyedEntry
import app.contracts.Environment2
import app.core3.RouterHandler

/**
 * Both properties delegate on every read, so the current environment is always reported.
 */
class EnvironmentConfigProvider(
    private val environmentHelper: RouterHandler
) : KeyedEntry {
    override val key: String
        get() = environmentHelper.getEnvironmentName()

    override val entry: Environment2
        get() = environmentHelper.getEnvironmentEntry()
}
