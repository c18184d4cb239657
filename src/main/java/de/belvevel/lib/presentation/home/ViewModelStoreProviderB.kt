/*
 * Returns the activity's view-model store on each invocation, reading it at call time rather than
 * at construction.
 */
package de.belvevel.lib.presentation.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ViewModelStoreProviderB(private val owner: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
