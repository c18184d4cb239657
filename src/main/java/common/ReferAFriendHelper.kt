package common

import android.content.Context
import app.auth.LoginStatusChecker
import de.belvevel.R

/**
 * What the refer-a-friend card says and whether it may be shown: only to a logged-in customer.
 * With bonus points for the referral the text names them, otherwise the general text is used.
 */
class ReferAFriendHelper(private val context: Context, private val sessionController: LoginStatusChecker) {
    private var zooPoints: Int = 0

    fun setZooPoints(zooPoints: Int) {
        this.zooPoints = zooPoints
    }

    fun getDescription(): String =
        if (zooPoints > 0) {
            context.getString(R.string.text_refer_friend_description_first).replace("{zoopoint}", zooPoints.toString())
        } else {
            context.getString(R.string.text_refer_friend_description_second)
        }

    fun isEligible(): Boolean = sessionController.isLoggedIn()
}
