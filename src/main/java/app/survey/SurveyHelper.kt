package app.survey

import android.app.Activity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's side of the in-app survey: the screens set the parameters the survey is targeted by
 * (site id, screen name) and ask for the survey at the points they choose. The survey SDK this
 * handed over to is not on the class path, so showSurvey hands over to nothing and no survey is
 * shown.
 */
@Singleton
class SurveyHelper @Inject constructor() {

    private val parameters = mutableMapOf<String, String>()

    /** A later value for the same key replaces the earlier one. */
    fun setParameter(key: String, value: String) {
        parameters[key] = value
    }

    fun setCountryId(siteId: String) = setParameter("siteId", siteId)

    /** Hands over to nothing: the survey SDK is not part of this build. */
    @Suppress("UNUSED_PARAMETER")
    fun showSurvey(activity: Activity) {
    }
}
