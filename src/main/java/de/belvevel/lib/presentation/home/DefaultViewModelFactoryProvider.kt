/*
 * Exposes the activity's default ViewModel factory as a no-argument function that reads the
 * property on every call.
 */
package de.belvevel.lib.presentation.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
