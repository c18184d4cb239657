/*
 * Opens InAppFeedbackActivity from a bare host activity and fills in its form. The test picks a
 * reason in the spinner, then a rating in the list, then a message, and presses send.
 * Robolectric's main looper is advanced by hand with idleFor, so posted selection and layout work
 * runs between steps. A send without a message must start nothing; with a message, the
 * confirmation screen opens.
 */
package de.belvevel.lib.presentation.inappfeedback

import android.app.Activity
import android.content.Context
import android.os.Looper
import java.time.Duration
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import de.belvevel.R
import de.belvevel.StartApp
import de.belvevel.lib.presentation.inappfeedback.confirmation.InAppFeedbackConfirmationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** In-app feedback: a reason, a rating and a message go to the stand-in, then the confirmation screen opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class InAppFeedbackTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() = StartApp.returningUser(context)

    @Test
    fun sendsRatingAndMessageThenConfirms() {
        // Serves only as the context that start() launches from.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        InAppFeedbackActivity.start(host)
        // The form is built from the intent that start() recorded on the application.
        val form = Robolectric.buildActivity(InAppFeedbackActivity::class.java, shadowOf(host.application).nextStartedActivity).setup().get()
        // the spinner reports its first selection on the first layout; a reason picked after it opens the rating
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        form.findViewById<Spinner>(R.id.spinner).setSelection(1)
        // Runs the layout so the rating list has view holders before they are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val ratings = form.findViewById<RecyclerView>(R.id.list)
        // Position 3 is the fourth rating. The !! fails if that row was not laid out.
        ratings.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val send = form.findViewById<Button>(R.id.sendButton)

        // without a message nothing is sent
        send.performClick()
        // A null result means no screen was started.
        assertNull(StartApp.nextScreen(form))

        form.findViewById<EditText>(R.id.messageInput).setText("Found the food quickly")
        send.performClick()
        // The !! fails the test if sending opened nothing.
        val confirmation = StartApp.nextScreen(form)!!
        assertEquals(InAppFeedbackConfirmationActivity::class.java.name, confirmation.component!!.className)
        val shown = Robolectric.buildActivity(InAppFeedbackConfirmationActivity::class.java, confirmation).setup().get()
        // Logs what the confirmation shows; its text is not asserted.
        println("[InAppFeedbackConfirmationActivity] " + StartApp.texts(shown.window.decorView).joinToString(" | "))
    }
}
