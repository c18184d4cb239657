/*
 * Offers a companion factory that creates a NotificationHelper for a Context and returns it typed
 * as Validator.
 */
package app.services

import android.content.Context
import app.core.NotificationHelper
import validation.Validator

abstract class ServiceProvider {

    companion object {
        fun notificationHelper(context: Context): Validator {
            return NotificationHelper(context)
        }
    }

}
