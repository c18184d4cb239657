/*
 * Returns the ViewModelStore of a lazily resolved owner, which is resolved on the first invoke.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreSupplier(private val lazy: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore =
        lazy.value.viewModelStore
}
