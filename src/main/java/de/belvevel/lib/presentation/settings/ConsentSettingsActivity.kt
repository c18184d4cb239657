/*
 * Account settings screen with three tappable rows: consent management, the system notification
 * settings and the account deletion web page. onCreate inflates the binding, registers the
 * activity as click listener for the three rows and hides the extra consent texts once performance
 * consent is given. onClick dispatches by view id. The notification row is tracked before its
 * intent starts. consentDataProvider and intentUtil are lateinit, so they must be assigned before
 * onCreate reads consent and before the notification row is tapped.
 */
package de.belvevel.lib.presentation.settings

import app.dialogs.setupNavigationAccessibility
import app.core.ConsentPrefs
import app.core.IntentHelper
import app.binding.TextGridBinding
import com.belvevel.base.activities.BottomNavType
import de.belvevel.lib.R
import de.belvevel.lib.presentation.base.BasicNavWebActivity
import de.belvevel.lib.presentation.home.onetrust.ConsentManagementActivity
import com.adobe.marketing.mobile.MobileCore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

class ConsentSettingsActivity :
    ConsentSettingsBaseActivity(BottomNavType.MutableBottomNavType(), true), View.OnClickListener {

    lateinit var consentDataProvider: ConsentPrefs
    lateinit var intentUtil: IntentHelper

    /**
     * Assigned in onCreate before any listener is set, so onClick can always compare ids against
     * it.
     */
    private lateinit var binding: TextGridBinding

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, ConsentSettingsActivity::class.java)
            context.startActivity(starter)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.label_command)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.label_accountSettings)
        toolbar.setNavigationOnClickListener { finish() }

        toolbar.setupNavigationAccessibility(this)
    }

    private fun trackManageNotificationsClick() {
        val event = "app.notification_settings.click: Manage notifications"
        // The action is sent without context data.
        MobileCore.trackAction(event, null)
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch and does nothing.
        when (v?.id) {
            binding.textLine2.id -> ConsentManagementActivity.start(this)
            binding.textLine9.id -> {
                trackManageNotificationsClick()
                val intent = intentUtil.buildNotificationSettingsIntent()
                startActivity(intent)
            }
            // The deletion URL comes from static config and may be null; it is passed on
            // unchanged.
            binding.textLine8.id -> BasicNavWebActivity.start(
                this,
                contextConfigData.staticConfig.apiUrls.accountDeletion?.url
            )
        }
    }

    /**
     * setContentView must run before setupToolbar, because findViewById only finds the toolbar in
     * the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TextGridBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.textLine2.setOnClickListener(this)
        binding.textLine9.setOnClickListener(this)
        binding.textLine8.setOnClickListener(this)

        // The additional consent texts are shown only without performance consent
        val hasPerformanceConsent = consentDataProvider.isPerformanceConsent()
        binding.tvConsentTextAdditional.visibility = if (hasPerformanceConsent) View.GONE else View.VISIBLE
        binding.tvConsentTextAdditionalPrefix.visibility = if (hasPerformanceConsent) View.GONE else View.VISIBLE

        setupToolbar()
    }
}
