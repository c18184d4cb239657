package app.cart.dialog

import de.belvevel.R
import android.content.Context
import androidx.core.content.edit
import app.auth.LoginStatusChecker
import app.util2.replaceColorPlaceholder as localize

/**
 * Manages the Refer-a-Friend floating card logic.
 */
class ReferAFriendManager(
    private val context: Context,
    private val loginStatusChecker: LoginStatusChecker?
) {

    /**
     * Starts at 0, so the card stays hidden until setZoopoints passes a positive value.
     */
    private var zooPoints = 0

    /** Sets the user's zoopoints balance. */
    fun setZoopoints(points: Int) {
        this.zooPoints = points
    }

    /** Returns whether the referral card is dismissed permanently (via shared preferences). */
    private fun isDismissed(): Boolean {
        return context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE)
            .getBoolean(DONT_SHOW_AGAIN_KEY, false)
    }

    /**
     * Should the refer-a-friend card show?
     * - Must be logged in, if a login status checker is present
     * - Must have > 0 zoopoints
     * - Must not be dismissed
     */
    fun shouldShowCard(): Boolean {
        // A null checker skips the login requirement entirely.
        loginStatusChecker?.let {
            if (!it.isLoggedIn()) return false
        }
        return zooPoints > 0 && !isDismissed()
    }

    /** Format the card text with zoopoint value. */
    fun getCardText(isReferDismissed: Boolean): String {
        return if (isReferDismissed) {
            // second argument is a color resource
            context.getString(R.string.text_refer_friend_description_second)
                .localize(context, 2131100527)
        } else {
            // Every "{zoopoint}" is replaced with the current balance, so 40 points reads "40".
            context.getString(R.string.text_refer_friend_description_first)
                .replace("{zoopoint}", zooPoints.toString())
        }
    }

    /**
     * Dismiss the card permanently.
     */
    fun dismissCard() {
        val prefs = context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE)
        // commit = true writes synchronously before returning, so the flag is persisted once this
        // call ends.
        prefs.edit(commit = true) {
            putBoolean(DONT_SHOW_AGAIN_KEY, true)
        }
    }



    companion object {
        const val SHARED_PREF_KEY = "REFER_A_FRIEND"
        const val DONT_SHOW_AGAIN_KEY = "dontShowFloatingCardAnymore"
    }
}
