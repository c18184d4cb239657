/*
 * A function that returns the same fragment it was built with on every call.
 */
package de.belvevel.lib.presentation.home.tabs.nativehome

import androidx.fragment.app.Fragment

internal class FragmentSupplier(private val fragment: Fragment) : Function0<Fragment> {
    public override fun invoke(): Fragment = fragment
}
