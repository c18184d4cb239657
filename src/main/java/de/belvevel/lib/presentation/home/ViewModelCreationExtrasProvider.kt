/*
 * Returns CreationExtras from the optional lambda if present. Otherwise it uses the activity's
 * default ViewModel creation extras, evaluated on each call.
 */
package de.belvevel.lib.presentation.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val extras: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extras?.invoke() ?: activity.defaultViewModelCreationExtras
}
