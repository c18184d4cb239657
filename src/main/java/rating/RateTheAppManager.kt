/*
 * Decides when to ask the user to rate the app, and shows that prompt. The decision rests on three
 * SharedPreferences values: a counter, a status string and a don't-ask-again flag.
 * shouldShowRateDialog reads them, may reset them after a version change, and advances the counter
 * on each call, so a prompt can appear only when the counter is a Fibonacci number. The dialog
 * comes from RatingDialog; it is resized after show and restyled once its views exist. Its buttons
 * and listeners write the status or flag back, and that steers later calls.
 */
package rating

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.R
import app.analytics.Analytics
import app.api3.FeedbackClient
import app.auth.SessionClientProvider
import app.contextapi.ConfigStore
import app.dialogs.DisplayUtils
import app.locale.CountryManager
import app.tracking2.PageTracker
import com.codemybrainsout.ratingdialog.RatingDialog
import java.util.Locale
import kotlin.math.sqrt
import androidx.core.content.ContextCompat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RateTheAppManager(private val activity: Activity, private val preferences: SharedPreferences, private val contextConfigData: ConfigStore,
                        private val countryManager: CountryManager, private val adobeTracking: PageTracker, private val httpClientHelper: SessionClientProvider) {

    /**
     * Stored in preferences by name under rat_status, and compared as plain strings when read
     * back.
     */
    enum class RateStatus {
        ASK_IN_NEXT_VERSION,
        KEEP_ASKING
    }

    // n is a Fibonacci number iff 5n² + 4 or 5n² - 4 is a perfect square
    fun isFibonacciIndex(): Boolean {
        val rateCounter = getRatCounter()
        // The counter is tested before this call's bump. 1 gives 9 and 2 gives 16, both squares,
        // but 4 gives 84 and 76, neither. So prompts fall on calls 1, 2, 3, 5, 8, 13 and so on.
        val requiredValue = 5 * rateCounter * rateCounter
        if (isPerfectSquare(requiredValue + 4)) {
            return true
        }
        return if (isPerfectSquare(requiredValue - 4)) {
            true
        } else {
            false
        }
    }

    /**
     * Runs on the activity's main looper, so the dialog is built on the UI thread after the delay.
     */
    fun showRateDialogDelayed(delay: Long) {
        Handler(activity.mainLooper).postDelayed({ showRateDialog() }, delay)
    }

    fun setDontAskAgain(dontAskAgain: Boolean) {
        preferences.edit().putBoolean("dont_ask_again", dontAskAgain).apply()
    }

    fun isDontAskAgain() = preferences.getBoolean("dont_ask_again", false)

    private fun setStoredVersion(version: Int) {
        preferences.edit().putInt("version_num", version).apply()
    }

    /**
     * On the first check, a missing version is written as the current one, so a fresh install is
     * not taken for an upgrade.
     */
    private fun ensureVersionStored() {
        if (!preferences.contains("version_num")) {
            setStoredVersion(161421290)
        }
    }

    /**
     * Defaults to 1, so the very first check prompts.
     */
    private fun getRatCounter() = preferences.getInt("rat_counter", 1)

    private fun getRatStatus() = preferences.getString("rat_status", "KEEP_ASKING")

    fun shouldShowRateDialog(): Boolean {
        var shouldShowRateDialog = false
        if (!isDontAskAgain()) {
            ensureVersionStored()
            var ratStatus = getRatStatus()
            // An upgrade clears the postponement and restarts the counter at 1, so this same call
            // prompts. The local copy is updated so that the check below sees the reset.
            if (ratStatus == "ASK_IN_NEXT_VERSION" && checkVersionUpgrade()) {
                setRatStatus(RateStatus.KEEP_ASKING)
                setRatCounter(1)
                ratStatus = "KEEP_ASKING"
            }
            if (ratStatus == "KEEP_ASKING" && isFibonacciIndex()) {
                shouldShowRateDialog = true
            }
        }
        // Runs even when don't-ask-again is set. It only moves the counter while the status is
        // KEEP_ASKING, so under ASK_IN_NEXT_VERSION the counter stays frozen.
        bumpCounter()
        return shouldShowRateDialog
    }

    private fun bumpCounter() {
        if (getRatStatus() == "KEEP_ASKING") {
            setRatCounter(getRatCounter() + 1)
        }
    }

    private fun isPerfectSquare(x: Int): Boolean {
        // The root is truncated, then squared back: 49 gives 7 and 49, true; 24 gives 4 and 16,
        // false.
        val s = sqrt(x.toDouble()).toInt()
        return s * s == x
    }

    /**
     * Returns true once per upgrade, because it writes the current version before returning.
     */
    private fun checkVersionUpgrade(): Boolean {
        val storedVersion = preferences.getInt("version_num", 0)
        if (161421290 > storedVersion) {
            setStoredVersion(161421290)
            return true
        }
        return false
    }

    private fun setRatCounter(value: Int) {
        preferences.edit().putInt("rat_counter", value).apply()
    }

    private fun setRatStatus(status: RateStatus) {
        preferences.edit().putString("rat_status", status.name).apply()
    }

    private fun showRateDialog() {
        buildAndShowDialog(activity)
        Analytics.trackAction("app.rate_the_app", adobeTracking.buildOrientationContext(activity))
    }

    private fun buildAndShowDialog(activity: Activity) {
        val ratingDialog = RatingDialog.Builder(activity)
            .session(1)
            .threshold(5)
            .title(R.string.play_rate_the_app_title, R.color.coreMiddleDarkGray)
            .positiveButton(null, R.color.coreMiddleDarkGray, 0, null)
            .negativeButton(R.string.play_rate_the_app_description, null, 0, null)
            .formTitle(R.string.play_rate_button, null)
            .formHint(R.string.play_no_thanks_button, null)
            .formSubmitText(R.string.play_not_nice, null, 0)
            .formCancelText(R.string.play_nice_button, null, 0)
            .onRatingChanged(createRatingChangeListener(activity))
            .onRatingBarFormSubmit(createFeedbackListener(activity))
            .build()
        ratingDialog.setCancelable(false)
        // The dialog is shown only while the activity is not finishing, but the window setup below
        // runs either way.
        if (!activity.isFinishing) {
            ratingDialog.show()
        }
        ratingDialog.getWindow()?.apply {
            val lp = attributes
            // Leaves 24dp on each side: if 24dp is 72px, a 1080px-wide screen gives a 936px
            // dialog. The transparent window background lets the rounded drawable set in
            // styleDialogViews show its corners.
            lp.width = activity.resources.displayMetrics.widthPixels - DisplayUtils.dpToPx(24) * 2
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Posted to the decor view so the styling runs after the dialog's views exist and are laid
        // out.
        ratingDialog.window?.decorView?.post {
            styleDialogViews(ratingDialog, activity)
        }
    }

    private fun createRatingChangeListener(activity: Activity): (Float, Boolean) -> Unit {
        return { rating, fromUser ->
            Analytics.logRatedInPlayStore(rating)
            // The rating is truncated, so 4.5 stars is reported as 4_stars.
            val action = String.format("app.rate_the_app.click: %d_stars", rating.toInt())
            Analytics.trackAction(action, null)
            // Only a full five-star rating stops all future prompts.
            if (rating >= 5.0f) {
                setDontAskAgain(true)
                Toast.makeText(activity, R.string.play_store_thanks_prompt, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun createFeedbackListener(activity: Activity): (String?) -> Unit {
        return { feedback ->
            val baseUrl = contextConfigData.staticConfig.apiUrls.feedbackService.baseUrl
            val client = FeedbackClient(baseUrl, httpClientHelper.plainClientWithoutCache)
            // The request is queued asynchronously, and the status below is set without waiting
            // for its result.
            client.submitFeedback(feedback, "35.0.0", Build.MODEL, activity.packageName,
                    countryManager.getCurrentCountry().siteId.toString(), Locale.getDefault().displayName)
                    .enqueue(FeedbackCallback())
            setRatStatus(RateStatus.ASK_IN_NEXT_VERSION)
        }
    }

    /**
     * Views are looked up by id and each may be absent, hence the null-safe calls. Any other
     * exception is printed, and the dialog keeps its default look.
     */
    private fun styleDialogViews(ratingDialog: RatingDialog, activity: Activity) {
        try {
            val contentWrapper = (ratingDialog.findViewById<ViewGroup>(android.R.id.content))?.getChildAt(0) as? ViewGroup
            val attributes = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = DisplayUtils.dpToPx(8).toFloat()
                setColor(ContextCompat.getColor(activity, R.color.coreSolidWhite))
            }
            contentWrapper?.background = attributes
            (contentWrapper?.parent as? View)?.background = null
            val titleTextView = ratingDialog.findViewById<TextView>(R.id.alertTitle)
            titleTextView?.setTextAppearance(R.style.Body_General_SemiBold_DarkGray)
            titleTextView?.setTextColor(ContextCompat.getColor(activity, R.color.coreMiddleDarkGray))
            val tvMaybeLater = ratingDialog.findViewById<TextView>(R.id.maybeLaterButton)
            tvMaybeLater?.setTextColor(ContextCompat.getColor(activity, R.color.coreMiddleDarkGray))
            tvMaybeLater?.setTextAppearance(R.style.Body_Large_SemiBold_DarkGray)
            // Maybe later keeps the counter running, so the prompt returns at the next Fibonacci
            // count.
            tvMaybeLater?.setOnClickListener {
                setRatStatus(RateStatus.KEEP_ASKING)
                Analytics.trackAction("app.rate_the_app.click: maybe_later", null)
                ratingDialog.dismiss()
            }
            ratingDialog.findViewById<TextView>(R.id.buttonPositive)?.apply {
                setTextAppearance(R.style.Body_Large_SemiBold_DarkGray)
                setTextColor(ContextCompat.getColor(activity, R.color.coreMiddleDarkGray))
            }
            ratingDialog.findViewById<TextView>(R.id.description)?.setTextAppearance(R.style.Body_General_Regular_DarkGray)
            ratingDialog.findViewById<TextView>(R.id.title1)?.apply {
                setTextAppearance(R.style.Body_Large_SemiBold_DarkGray)
                setTextColor(ContextCompat.getColor(activity, R.color.coreMediumDarkGray))
            }
            ratingDialog.findViewById<TextView>(R.id.buttonNegative)?.apply {
                setTextAppearance(R.style.Body_Large_SemiBold_DarkGray)
                // Replaces the button's click handler, so declining postpones prompts until a
                // version upgrade.
                setOnClickListener {
                    setRatStatus(RateStatus.ASK_IN_NEXT_VERSION)
                    ratingDialog.dismiss()
                }
            }
            ratingDialog.findViewById<EditText>(R.id.feedback)?.setTextAppearance(R.style.Body_Large_SemiBold_DarkGray)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Responses are ignored and failures are only printed, so lost feedback is not retried.
     */
    class FeedbackCallback : Callback<Any> {

        override fun onResponse(apiCall: Call<Any>, response: Response<Any>) {}

        override fun onFailure(apiCall: Call<Any>, t: Throwable) {
            t.printStackTrace()
        }
    }

    companion object
}
