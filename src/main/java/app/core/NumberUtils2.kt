package app.core

object NumberUtils2 {

    fun isNumeric(substring: String): Boolean {
        try {
            substring.toDouble()
            return true
        } catch (e: NumberFormatException) {
            return false
        }
    }
}
