/*
 * Stores a single hide flag for the feedback card in its own private preferences file; the flag
 * reads as false until hideFeedbackCard sets it.
 */
package app.core

import android.content.Context

class FeedbackPrefs(private val context: Context) {

    fun hideFeedbackCard() {
        context.getSharedPreferences(Constants.IN_APP_FEEDBACK_PREFS, Context.MODE_PRIVATE).edit().apply {
            putBoolean(Constants.IS_FEEDBACK_CARD_HIDDEN, true)
            // commit writes synchronously, so a read right afterwards already sees true.
            commit()
        }
    }

    fun isFeedbackCardHidden(): Boolean =
        context.getSharedPreferences(Constants.IN_APP_FEEDBACK_PREFS, Context.MODE_PRIVATE)
            .getBoolean(Constants.IS_FEEDBACK_CARD_HIDDEN, false)

    companion object Constants {
        private const val IN_APP_FEEDBACK_PREFS = "IN_APP_FEEDBACK"
        private const val IS_FEEDBACK_CARD_HIDDEN = "isFeedbackCardHidden"
    }
}
