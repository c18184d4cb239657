/*
 * Hosts the refer-a-friend fragment under a toolbar and requires a login. When first created while
 * logged out, it opens the login screen once for a result, and any result other than OK closes the
 * activity. Whether login was started is kept in the saved state, so recreation does not open it
 * again. While logged in, each resume dismisses the refer-a-friend card and tracking gets a page
 * name and section data. Back and the up button both finish the activity.
 */
package de.belvevel.lib.presentation.home.referfriend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import app.auth.LoginStatusChecker
import com.belvevel.base.activities.BottomNavType
import app.binding.ContainerBinding
import de.belvevel.lib.R
import javax.inject.Inject
import login.LoginNavigator
import app.dialogs.ActivityNavigator
import app.dialogs.setupNavigationAccessibility
import app.cart.dialog.ReferAFriendManager

class ReferFriendActivity : ReferFriendActivityBase(BottomNavType.MutableBottomNavType(), true) {

    @Inject
    lateinit var sessionController: LoginStatusChecker

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var loginActivitySelector: LoginNavigator

    private lateinit var activityContainerBinding: ContainerBinding
    /**
     * Set once the login screen has been opened, and saved and restored under loginStartedKey.
     */
    private var loginStarted = false
    private val loginStartedKey = "started_login"

    private fun setupToolbar() {
        val toolbar = activityContainerBinding.footerInclude.toolbar
        setSupportActionBar(toolbar)
        setTitle(R.string.refer_a_friend_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setupNavigationAccessibility(this)

    }

    /**
     * Adds this page's section, page type and subsection path to the base tracking context.
     */
    override fun buildAdobeContextData(trackingName: String): Map<String, Any?> =
        super.buildAdobeContextData(trackingName).toMutableMap().apply {
            put("app.page.section", "refer a friend")
            put("app.page.pagetype", "refer a friend")
            adobeTracking.putSubsections(this, "/referafriend/home")
        }

    /**
     * Gives a tracking name only while logged in; logged out it is null.
     */
    override fun getAdobeTrackingName(): String? = when(sessionController.isLoggedIn()) {
        true -> "app.refer_a_friend"
        else -> null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1359 is the request code used when opening the login screen below
        if (requestCode == 1359) {
            // Only RESULT_OK keeps the page open; a cancelled or failed login finishes the
            // activity.
            when (resultCode) {
                Activity.RESULT_OK -> { }
                else -> finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityContainerBinding = ContainerBinding.inflate(layoutInflater)
        setContentView(activityContainerBinding.root)
        setupToolbar()

        // After recreation the fragment manager restores the existing fragment, so a new one,
        // built from the intent extras, is added only when the container is empty.
        if ((supportFragmentManager.findFragmentById(R.id.content) as ReferFriendFragment?) == null) {
            val fragment = ReferFriendFragment.newInstance(intent.extras)
            ActivityNavigator.replaceFragment(supportFragmentManager, fragment, R.id.content)
        }

        // Restored before the login check so that a recreated activity does not open a second
        // login screen.
        savedInstanceState?.let {
            loginStarted = it.getBoolean(loginStartedKey)
        }
        if (!sessionController.isLoggedIn() && !loginStarted) {
            loginActivitySelector.openLogin(this, "refer_a_friend", 1359)
            loginStarted = true
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // The up button finishes the activity, and the event still reaches the base class.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        if (sessionController.isLoggedIn()) {
            // Runs on every resume, including the return from a successful login.
            ReferAFriendManager(this, sessionController).dismissCard()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(loginStartedKey, loginStarted)
    }

    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ReferFriendActivity::class.java))
        }
    }
}
