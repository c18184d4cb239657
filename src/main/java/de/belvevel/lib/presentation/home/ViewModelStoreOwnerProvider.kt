/*
 * Supplies the activity's ViewModelStore through a function, reading it again each time it is
 * invoked.
 */
package de.belvevel.lib.presentation.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreOwnerProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
