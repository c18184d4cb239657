/*
 * Delegates to the wrapped supplier on every call, so the owner is never cached here.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerSupplier(private val supplier: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    public override fun invoke(): ViewModelStoreOwner = supplier()
}
