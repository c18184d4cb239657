/*
 * Stores one coupon in SharedPreferences under a fixed key, written as title and timestamp joined,
 * then '#', then the coupon. Each put replaces the previous entry.
 */
package app.gamification.storage

import android.content.SharedPreferences

class SharedPreferencesGamificationStore(private val sharedPreferences: SharedPreferences) : KeyValueStore {

    override fun put(gameTitle: String, createdTimestamp: String, coupon: String) {
        val key = combineKey(gameTitle + createdTimestamp, coupon)
        sharedPreferences.edit().putString("GAMIFICATION_SAVED_KEY", key).apply()
    }

    override operator fun get(gameTitle: String, createdTimestamp: String): String? {
        val key = gameTitle + createdTimestamp
        val prefValue = sharedPreferences.getString("GAMIFICATION_SAVED_KEY", "")
        return valueForKey(prefValue ?: "", key)
    }

    private fun combineKey(key: String, subKey: String): String {
        return key + "#" + subKey
    }

    private fun valueForKey(combinedKey: String, key: String): String? {
        val values = combinedKey.split("#")
        // For 'Quiz12#ABC', get('Quiz', '12') matches 'Quiz12' and returns 'ABC'; an empty store
        // or any other key gives null.
        return if (values.getOrNull(0) == key) {
            values.getOrNull(1)
        } else null
    }
}
