/*
 * Creates a new ContextServiceImpl from a Context and ConfigStore on every call, returned as a
 * ContextService.
 */
package app.services2

import android.content.Context
import app.contextapi.ConfigStore
import contextservice.ContextService
import contextservice.ContextServiceImpl

abstract class ServiceFactory {

    companion object {

        fun createService(context: Context, contextConfigData: ConfigStore): ContextService =
            ContextServiceImpl(context, contextConfigData)
    }
}
