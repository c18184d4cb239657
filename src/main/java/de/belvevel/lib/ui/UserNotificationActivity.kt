/*
 * Full-screen notice that shows a title and text from the intent extras, with an update button
 * that opens the Play Store and an optional close icon. Closing, or the network returning after a
 * loss, hands the starting intent to openFromNotification and finishes. Back only moves the task
 * to the background, so the notice cannot be left that way.
 */
package de.belvevel.lib.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import app.core3.NavigationIntents
import app.deeplink.PlayStoreLauncher
import app.locale.CountryManager
import app.survey.SurveyHelper
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.R
import javax.inject.Inject

class UserNotificationActivity :
    UserNotificationBaseActivity(BottomNavType.NoBottomNavType, false) {
    @Inject
    lateinit var playStoreHelper: PlayStoreLauncher

    @Inject
    lateinit var appIntentHelper: NavigationIntents

    @Inject
    lateinit var surveyHelper: SurveyHelper

    @Inject
    lateinit var countryManager: CountryManager
    private var isDismissable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_notification)
        // The survey helper gets the current country's siteId as a string before any view is set
        // up.
        surveyHelper.setCountryId(
            countryManager.getCurrentCountry().siteId.toString()
        )
        setSupportActionBar(findViewById<Toolbar?>(R.id.toolbar))
        val titleTextView = findViewById<TextView>(R.id.tv_header)
        val textView = findViewById<TextView>(R.id.tv_description)
        val ivClose = findViewById<ImageView>(R.id.iv_close)

        titleTextView.text = intent.getStringExtra(EXTRA_TITLE)
        textView.text = intent.getStringExtra(EXTRA_TEXT)
        // Absent extras give empty header and text and a non-dismissable screen.
        isDismissable = intent.getBooleanExtra(EXTRA_DISMISSABLE, false)
        // INVISIBLE keeps the icon's layout space, so the header does not shift.
        ivClose.visibility = if (isDismissable) View.VISIBLE else View.INVISIBLE
        ivClose.setOnClickListener(View.OnClickListener { v: View? -> openAppFromIntent() })
        findViewById<TextView>(R.id.button_update).setOnClickListener(View.OnClickListener {
            v: View? ->
            playStoreHelper.openPlayStore()
        })

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The activity stays alive, so the notice is still showing when the app is
                // reopened.
                moveTaskToBack(true)
            }
        })
    }

    override fun onNetworkConnected() {
        // Reacts only to a reconnect that follows a seen disconnect, and clears the flag so it
        // fires once per loss.
        if (isNetworkLost) {
            openAppFromIntent()
            isNetworkLost = false
        }
    }

    override fun onNetworkDisconnected() {
        isNetworkLost = true
    }

    fun openAppFromIntent() {
        // Passes the intent that started this notice on, so whatever it carried reaches the next
        // screen.
        appIntentHelper.openFromNotification(this, this.getIntent())
        finish()
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_TEXT = "text"
        private const val EXTRA_DISMISSABLE = "dismissable"
    }
}
