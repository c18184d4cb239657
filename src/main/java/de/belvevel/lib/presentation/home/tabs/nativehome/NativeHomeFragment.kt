package de.belvevel.lib.presentation.home.tabs.nativehome

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope

class NativeHomeFragment {

    class HomeFlowCollector(
        private val fragment: de.belvevel.lib.presentation.home.tabs.nativehome.NativeHomeFragment
    ) {

        // Collects the view model's state for as long as the coroutine lives; never returns normally
        suspend operator fun invoke(scope: CoroutineScope) {
            // The state is handed to a AlmeLixStateCollector built from this same fragment.
            fragment.orderViewModel.stateFlow()
                .collect(de.belvevel.lib.presentation.home.tabs.nativehome.AlmeLixStateCollector(fragment))
        }

    }

    /**
     * Builds the factory only when invoked, so the lazy owner is not resolved until then. An owner
     * with its own default factory wins; otherwise the fragment's default factory is used.
     */
    class HomeFragmentFactoryProvider(
        private val fragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {

        override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
            val hasDefault = owner.value as? HasDefaultViewModelProviderFactory
            return hasDefault?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    class HomeFragmentProvider(
        private val fragment: Fragment
    ) : Function0<androidx.fragment.app.Fragment> {
        override operator fun invoke(): androidx.fragment.app.Fragment = fragment
    }

    class HomeStoreOwnerProvider(
        private val provider: Function0<ViewModelStoreOwner>
    ) : Function0<ViewModelStoreOwner> {
        /**
         * Nothing is cached here, so each call runs the wrapped provider again.
         */
        override operator fun invoke(): ViewModelStoreOwner = provider()
    }

    class HomeViewModelStoreProvider(
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelStore> {
        /**
         * Reading owner.value here is what first resolves the lazy owner, if nothing has resolved
         * it yet.
         */
        override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
    }

    class HomeCreationExtrasProvider(
        private val provider: Function0<CreationExtras>?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override operator fun invoke(): CreationExtras {
            // Order of precedence: an explicit provider, then the owner's default extras, then
            // CreationExtras.Empty. A non-null provider always wins, because its result cannot be
            // null.
            return provider?.invoke()
                ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

    /**
     * Same fallback as HomeFragmentFactoryProvider: the owner's default factory first, then the
     * fragment's.
     */
    class HomeFragmentFactoryProviderAlt(
        private val fragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {

        override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
            val hasDefault = owner.value as? HasDefaultViewModelProviderFactory
            return hasDefault?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    class HomeFragmentProviderAlt(
        private val fragment: Fragment
    ) : Function0<Fragment> {
        override operator fun invoke(): Fragment = fragment
    }

    class HomeStoreOwnerProviderAlt(
        private val provider: Function0<ViewModelStoreOwner>
    ) : Function0<ViewModelStoreOwner> {
        override operator fun invoke(): ViewModelStoreOwner = provider()
    }

    class HomeViewModelStoreProviderAlt(
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
    }

    /**
     * Same precedence as HomeCreationExtrasProvider: the explicit provider, then the owner's
     * extras, then Empty.
     */
    class HomeCreationExtrasProviderAlt(
        private val provider: Function0<CreationExtras>?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override operator fun invoke(): CreationExtras {
            return provider?.invoke()
                ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

    class HomeFragmentProviderSecond(
        private val fragment: Fragment
    ) : Function0<Fragment> {
        override operator fun invoke(): Fragment = fragment
    }

    /**
     * Same fallback as HomeFragmentFactoryProvider.
     */
    class HomeFragmentFactoryProviderSecond(
        private val fragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {

        override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
            val hasDefault = owner.value as? HasDefaultViewModelProviderFactory
            return hasDefault?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    class HomeFragmentProviderThird(
        private val fragment: Fragment
    ) : Function0<Fragment> {
        override operator fun invoke(): Fragment = fragment
    }

    class HomeStoreOwnerProviderSecond(
        private val provider: Function0<ViewModelStoreOwner>
    ) : Function0<ViewModelStoreOwner> {
        override operator fun invoke(): ViewModelStoreOwner = provider()
    }

    class HomeViewModelStoreProviderSecond(
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
    }

    /**
     * Same precedence as HomeCreationExtrasProvider.
     */
    class HomeCreationExtrasProviderSecond(
        private val provider: Function0<CreationExtras>?,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override operator fun invoke(): CreationExtras {
            return provider?.invoke()
                ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

    /**
     * Same fallback as HomeFragmentFactoryProvider.
     */
    class HomeFragmentFactoryProviderThird(
        private val fragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {

        override operator fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
            val hasDefault = owner.value as? HasDefaultViewModelProviderFactory
            return hasDefault?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    class HomeStoreOwnerProviderThird(
        private val provider: Function0<ViewModelStoreOwner>
    ) : Function0<ViewModelStoreOwner> {
        override operator fun invoke(): ViewModelStoreOwner = provider()
    }
}
