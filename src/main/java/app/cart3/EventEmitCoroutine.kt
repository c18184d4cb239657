package app.cart3

import app.cart2.CartEffect

/**
 * Emits the dismiss-feedback effect on the UI event stream.
 */
internal suspend fun CartViewModel.emitDismissFeedback() {
    // This runs in the caller's coroutine instead of launching in viewModelScope.
    uiEvents.emit(CartEffect.FeedbackEffect.DismissFeedback)
}
