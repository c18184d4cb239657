/*
 * Reads the push token from user preferences and, when it is missing or empty, starts a Firebase
 * request whose result is saved there.
 */
package api.providers

import android.content.Context
import app.analytics.UserPrefs
import com.google.firebase.messaging.FirebaseMessaging

object FirebaseTokenProvider {

    // Returns the stored token; when none is stored, a new one is fetched and saved asynchronously.
    fun getPushToken(context: Context): String? {
        val preferences = UserPrefs(context)
        var firebaseToken = preferences.getFirebaseToken()
        if (firebaseToken.isNullOrEmpty()) {
            FirebaseMessaging
                .getInstance()
                .token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        return@addOnCompleteListener
                    }

                    firebaseToken = task.result
                    firebaseToken?.let { preferences.setFirebaseToken(it) }
                }
        }

        // The listener runs later, so a first call with nothing stored returns the stored null or
        // empty value, and the fetched token shows up only on a later call.
        return firebaseToken
    }
}
