/*
 * Event contract: id, optional timestamp, data map read by get, and addData.
 */
package app.core2

interface Dispatch {
    val id: String
    val timestamp: Long?
    fun get(key: String) = data[key]
    val data: Map<String, Any?>

    fun addData(data: Map<String, Any?>)
}
