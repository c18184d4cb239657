/*
 * Hosts the screen shown after feedback has been sent. onCreate sets the layout, configures the
 * toolbar with an up arrow that just finishes this activity, and puts an
 * InAppFeedbackConfirmationFragment into its container.
 */
package de.belvevel.lib.presentation.inappfeedback.confirmation

import de.belvevel.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.dialogs.ActivityNavigator
import app.dialogs.setupNavigationAccessibility
import com.belvevel.base.activities.BaseBottomNavActivity
import com.belvevel.base.activities.BottomNavType

class InAppFeedbackConfirmationActivity : BaseBottomNavActivity(BottomNavType.MutableBottomNavType(), false) {
    private lateinit var toolbar: Toolbar
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.ic_feedback_screen_title)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.setupNavigationAccessibility(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_in_app_feedback_confirmation)
        // toolbar is lateinit, so it has to be assigned before setupToolbar reads it.
        toolbar = findViewById(R.id.toolbar)
        setupToolbar()
        // After a configuration change the fragment manager restores the existing fragment, and
        // this check keeps a second one from being added.
        if (supportFragmentManager.findFragmentById(R.id.in_app_feedback_confirmation_fragment) as InAppFeedbackConfirmationFragment? == null) {
            ActivityNavigator.replaceFragment(supportFragmentManager, InAppFeedbackConfirmationFragment.newInstance(), R.id.in_app_feedback_confirmation_fragment)
        }
    }

    companion object {
        /**
         * No intent flags are set, so a non-Activity context would need FLAG_ACTIVITY_NEW_TASK.
         * The caller shown here passes an Activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, InAppFeedbackConfirmationActivity::class.java))
        }
    }
}
