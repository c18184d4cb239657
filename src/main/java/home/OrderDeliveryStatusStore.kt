/*
 * Keeps one JSON object in SharedPreferences that maps string keys to epoch-millisecond timestamps
 * stored as strings. getOrders parses it with Jackson. saveOrders merges new entries into it.
 * removeExpiredOrders drops entries that are 30 or more days old. Every write uses a blocking
 * commit.
 */
package home

import android.content.SharedPreferences
import app.json.JsonMapper
import org.json.JSONObject
import java.util.Calendar
import java.util.concurrent.TimeUnit

class OrderDeliveryStatusStore(
    private val sharedPreferences: SharedPreferences,
) {
    companion object {
        private const val ORDER_DELIVERY_STATUS_KEY = "orderDeliveryStatus"
    }

    /**
     * toDays truncates: a difference of 2,592,000,000 ms gives "30", and 29.9 days gives "29". A
     * timestamp in the future gives zero or a negative count.
     */
    fun getAsDays(timeFromPrefs: Long): String {
        val currentCalendar: Calendar = Calendar.getInstance()
        val currentTime: Long = currentCalendar.timeInMillis
        val timeDifference: Long = (currentTime - timeFromPrefs)
        return TimeUnit.MILLISECONDS.toDays(timeDifference).toString()
    }

    /**
     * Returns null when the key is absent, holds an empty string, or fails to parse. A parse
     * failure is printed and swallowed.
     */
    fun getOrders(): HashMap<String, String>? {
        var hashMapStr: String? = null
        var map: HashMap<String, String>? = null
        hashMapStr = sharedPreferences.getString(ORDER_DELIVERY_STATUS_KEY, null)
        if (hashMapStr != null && !hashMapStr.isEmpty()) {
            try {
                map = JsonMapper.instance()
                    .readValue(hashMapStr, OrdersTypeReference())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return map
    }

    fun removeExpiredOrders() {
        var currentHashMap = getOrders()
        if (currentHashMap != null && !currentHashMap.isEmpty()) {
            val iterator = currentHashMap.entries.iterator()
            while (iterator.hasNext()) {
                val timeFromPrefs: String = iterator.next().value
                // toLong throws on a value that is not numeric, and nothing here catches it.
                val days: String = getAsDays(timeFromPrefs.toLong())
                if (days.toInt() >= 30) {
                    iterator.remove()
                }
            }
            // When every entry has expired, the key is removed rather than stored as "{}", so
            // getOrders then returns null.
            if (currentHashMap.isEmpty()) {
                sharedPreferences.edit().remove(ORDER_DELIVERY_STATUS_KEY).commit()
            } else {
                sharedPreferences.edit().putString(ORDER_DELIVERY_STATUS_KEY, JSONObject(currentHashMap).toString()).commit()
            }
        }
    }

    fun saveOrders(ordersToSave: HashMap<String, String>) {
        var result: JSONObject? = null
        val currentHashMap = getOrders()
        // Stored keys win. If "A" is already stored with 100 and ordersToSave has "A" mapped to
        // 200, 100 stays and only new keys are added.
        if (currentHashMap != null && !currentHashMap.isEmpty()) {
            for ((key, value) in ordersToSave) {
                if (!currentHashMap.containsKey(key)) {
                    currentHashMap[key] = value
                }
            }
            result = JSONObject(currentHashMap)
        } else {
            // With nothing readable stored, ordersToSave replaces the stored value outright.
            result = JSONObject(ordersToSave)
        }

        val resultStr: String = result.toString()
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString(ORDER_DELIVERY_STATUS_KEY, resultStr)
        editor.commit()
    }
}
