/*
 * Provides CreationExtras lazily: it uses the given lambda when one was supplied, and otherwise
 * falls back to the activity's default creation extras.
 */
package de.belvevel.lib.presentation.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class FallbackCreationExtrasProvider(
    private val extras: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extras?.invoke() ?: activity.defaultViewModelCreationExtras
}
