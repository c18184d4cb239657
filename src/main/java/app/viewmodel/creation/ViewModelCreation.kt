package app.viewmodel.creation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * Stores the given callback under the creation callback key of these extras.
 */
fun MutableCreationExtras.withCreationCallback(callback: (Any) -> ViewModel): CreationExtras {
    // Overwrites any callback already stored under this key and returns the same mutable instance.
    this[HiltViewModelFactory.CREATION_CALLBACK_KEY] = callback
    return this
}

/**
 * Copies these extras and stores the given callback under the creation callback key.
 */
fun CreationExtras.withCreationCallbackCopy(callback: (Any) -> ViewModel): CreationExtras {
    // Works on a copy, so the receiver extras are left without the callback.
    return MutableCreationExtras(this).withCreationCallback(callback)
}
