/*
 * Lazily creates one FirebaseAnalytics instance from the Firebase app's application context and
 * returns it to every caller, with the lock keeping creation to a single time across threads.
 */
package app.analytics2

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.app

// Creates the shared instance once, using double-checked locking.
fun Firebase.getAnalytics(): FirebaseAnalytics {
    if (analyticsInstance == null) {
        synchronized(lock) {
            if (analyticsInstance == null) {
                analyticsInstance = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
            }
        }
    }
    return analyticsInstance!!
}

/**
 * Volatile so a thread that skips the lock still sees the instance written inside it.
 */
@Volatile
private var analyticsInstance: FirebaseAnalytics? = null
private val lock = Any()
