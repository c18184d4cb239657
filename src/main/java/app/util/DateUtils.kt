/*
 * Converts between epoch values, fixed-pattern date strings and locale-dependent display text
 * using java.text formatters and Calendar, creating a fresh formatter or calendar on every call so
 * no state is shared between calls. String inputs come in three fixed shapes ("yyyy-MM-dd",
 * "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss") and are read in the default time zone, while
 * epoch-second inputs are multiplied by 1000. isToday compares the text of formatToday with that
 * of formatDateTime, daysSince builds on parseDateToMillis, and formatHourAmPm relies on insertAt.
 */
package app.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtils {
    /**
     * Round-trips the current date through "yyyy-MM-dd" and then renders it in the locale's MEDIUM
     * style, the same shape formatDateTime returns.
     */
    private fun formatToday(locale: Locale): String {
        val pattern = "yyyy-MM-dd"
        val format1 = SimpleDateFormat(pattern)
        val currentDate = format1.format(Date())

        val dateInstance: DateFormat = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, locale)
        return dateInstance.format(format1.parse(currentDate))
    }

    /**
     * Compares text rather than instants, so any time on today's date matches; dateTime must fit
     * "yyyy-MM-dd'T'HH:mm:ss" or parse throws ParseException.
     */
    fun isToday(dateTime: String, locale: Locale): Boolean {
        val today = formatToday(locale)
        val date = formatDateTime(dateTime, locale)
        return today == date
    }

    fun formatDate(millis: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date(millis))
    }

    /**
     * Renders in the locale's SHORT date style; for example, 86400 seconds becomes the date one
     * day after the epoch in the default zone.
     */
    fun formatMediumDate(epochSeconds: Long, locale: Locale = Locale.getDefault()): String {
        return try {
            val date = Date(epochSeconds * 1000)
            SimpleDateFormat.getDateInstance(DateFormat.SHORT, locale).format(date)
        } catch (_: NumberFormatException) {
            ""
        }
    }

    /**
     * Uses a 24-hour clock in the default time zone, so 3600 seconds gives "01:00" where that zone
     * is UTC.
     */
    fun formatTime(epochSeconds: Long, locale: Locale = Locale.getDefault()): String {
        return try {
            val date = Date(epochSeconds * 1000)
            val dateFormat = SimpleDateFormat("HH:mm", locale)
            dateFormat.format(date)
        } catch (_: NumberFormatException) {
            ""
        }
    }

    fun todayIsoGerman(): String = SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN).format(Date())

    /**
     * Both calendars get the same year, so only month, day and time of day count, and the float
     * division truncates partial days: Mar 1 00:00 to Mar 3 12:00 is 2.5 days, returned as 2.
     */
    fun daysBetween(startMillis: Long, endMillis: Long): Int {
        val cal1 = Calendar.getInstance().apply {
            timeInMillis = startMillis
            set(Calendar.YEAR, 0)
        }
        val cal2 = Calendar.getInstance().apply {
            timeInMillis = endMillis
            set(Calendar.YEAR, 0)
        }
        // When end falls earlier in the year than start, end moves one year on so the gap wraps:
        // Dec 31 to Jan 1 gives 1.
        val millisDiff =
            if (cal2.timeInMillis - cal1.timeInMillis < 0) {
                cal2.add(Calendar.YEAR, 1)
                cal2.timeInMillis - cal1.timeInMillis
            } else {
                cal2.timeInMillis - cal1.timeInMillis
            }
        return (millisDiff / (1000f * 60 * 60 * 24)).toInt()
    }

    /**
     * lastOrderDate is read as midnight in the default zone and toDays truncates, so yesterday's
     * date returns "1" at any time today.
     */
    fun daysSince(lastOrderDate: String): String {
        val todaysDate = Calendar.getInstance().timeInMillis

        val lastOrderMillis = parseDateToMillis(lastOrderDate)
        val diff = todaysDate - lastOrderMillis
        return TimeUnit.MILLISECONDS.toDays(diff).toString()
    }

    /**
     * The input is parsed in the default zone; the time part is dropped, since the output has only
     * the locale's MEDIUM date.
     */
    fun formatDateTime(dateToFormat: String, locale: Locale): String {
        // Initiate date format and the date you want to format
        val pattern = "yyyy-MM-dd'T'HH:mm:ss"
        val formatterInput = SimpleDateFormat(pattern)

        val dateInstance: DateFormat = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, locale)
        // Change date into new formatted one
        return dateInstance.format(formatterInput.parse(dateToFormat))
    }

    /**
     * Removes dots and spaces from "h a", then puts one space back after the hour: "9 AM" becomes
     * "9AM" (length 3) and then "9 AM", and "11 PM" becomes "11 PM" via index 2.
     */
    fun formatHourAmPm(date: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val dtObj = sdf.parse(date)
        return SimpleDateFormat("h a").format(dtObj).replace(".", "").filterNot { it.isWhitespace() }
            .run { if (length == 3) insertAt(1, " ") else insertAt(2, " ") }
    }

    /**
     * The zone is set to UTC so the literal 'Z' matches the fields; the epoch gives
     * "1970-01-01T00:00:00.000Z".
     */
    fun toUtcIsoString(date: Date): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(date)
    }

    fun formatShortDate(dateToFormat: String, locale: Locale): String {
        // Initiate date format and the date you want to format
        val pattern = "yyyy-MM-dd"
        val formatterInput = SimpleDateFormat(pattern)

        val dateInstance: DateFormat = SimpleDateFormat.getDateInstance(DateFormat.SHORT, locale)
        // Change date into new formatted one
        return dateInstance.format(formatterInput.parse(dateToFormat))
    }

    /**
     * Uses only month and day of month, so the result is 0 to 11 whatever the years; Nov 20 to Feb
     * 10 gives 1 - 10 = -9, then -10 for the earlier day, then +12 and %12 yield 2.
     */
    fun monthsBetween(startMillis: Long, endMillis: Long): Int {
        val cal2 =
            Calendar.getInstance().apply {
                timeInMillis = startMillis
            }

        val now =
            Calendar.getInstance().apply {
                timeInMillis = endMillis
            }

        var months = now.get(Calendar.MONTH) - cal2.get(Calendar.MONTH)
        if (now.get(Calendar.DAY_OF_MONTH) < cal2.get(Calendar.DAY_OF_MONTH)) {
            months -= 1
        }
        months += 12
        months %= 12
        return months
    }

    /**
     * Returns midnight in the default zone; SimpleDateFormat is lenient by default, so
     * out-of-range fields roll over rather than fail.
     */
    fun parseDateToMillis(dateToFormat: String): Long {
        // Initiate date format and the date you want to format
        val pattern = "yyyy-MM-dd"
        val formatterInput = SimpleDateFormat(pattern)
        // Change date into new formatted one
        return formatterInput.parse(dateToFormat).time
    }

    /**
     * index must lie within 0..length or substring throws.
     */
    fun String.insertAt(
        index: Int,
        string: String,
    ): String = substring(0, index) + string + substring(index, length)

    /**
     * Compares month and day of month only, so the same date in different years counts as the same
     * day.
     */
    fun isSameDay(startMillis: Long, endMillis: Long): Boolean {
        val cal2 =
            Calendar.getInstance().apply {
                timeInMillis = startMillis
            }
        val now =
            Calendar.getInstance().apply {
                timeInMillis = endMillis
            }
        return now.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                now.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Expects a space, not 'T', between date and time; an instant equal to now returns false.
     */
    fun isPast(dateStr: String): Boolean {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val now = Date()
        val date: Date = simpleDateFormat.parse(dateStr)
        return now.time > date.time
    }
}
