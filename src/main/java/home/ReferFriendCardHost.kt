package home

import android.text.Spanned

/**
 * Holds the refer-a-friend floating card that the home feed shows or hides while scrolling and
 * whose description it fills.
 */
interface ReferFriendCardHost {
    fun setReferFriendCardVisible(isVisible: Boolean, animate: Boolean)

    fun setDescriptionText(text: Spanned?)
}
