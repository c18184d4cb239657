package app.bottomnav

import com.adobe.marketing.mobile.MobileCore

/** Sends a bottom-navigation click as a tracking action. */
class BottomNavClickTracker {
    fun track(action: String) {
        MobileCore.trackAction(action, null)
    }
}
