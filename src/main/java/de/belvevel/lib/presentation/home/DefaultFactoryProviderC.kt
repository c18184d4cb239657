/*
 * Returns the activity's default view-model factory on each invocation, reading it at call time
 * rather than at construction.
 */
package de.belvevel.lib.presentation.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class DefaultFactoryProviderC(
    private val owner: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
}
