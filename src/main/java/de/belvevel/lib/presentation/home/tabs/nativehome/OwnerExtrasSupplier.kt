/*
 * Resolves the CreationExtras for view model creation, using the given supplier's non-null result
 * first, then the owner's default extras when the owner provides a default factory, and
 * CreationExtras.Empty last.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerExtrasSupplier(
    private val supplier: Function0<CreationExtras?>?,
    private val lazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        // The owner is only resolved through lazy.value when the supplier is absent or yields
        // null.
        return supplier?.invoke()
            ?: lazy.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else null }
            ?: CreationExtras.Empty
    }
}
