/*
 * Turns each WishlistError from a collected flow into Compose state: emit delegates to
 * applyMessages, which stores the error's messageRes in the int state and sets the visibility flag
 * to true.
 */
package app.wishlist.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

import wishlist.WishlistError

internal class ErrorMessagesCollector(
    private val errorCounter: MutableIntState,
    private val shouldShowError: MutableState<Boolean>
) : FlowCollector<WishlistError> {
    suspend fun applyMessages(messages: WishlistError) {
        errorCounter.intValue = messages.messageRes
        shouldShowError.value = true
    }

    override suspend fun emit(value: WishlistError) {
        applyMessages(value)
    }
}
