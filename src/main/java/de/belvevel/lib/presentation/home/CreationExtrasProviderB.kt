/*
 * Supplies view-model creation extras when invoked: the producer's result if it gives non-null,
 * otherwise the activity's default extras.
 */
package de.belvevel.lib.presentation.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasProviderB(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val owner: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = (extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras)
}
