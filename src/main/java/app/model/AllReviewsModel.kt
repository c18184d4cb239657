/*
 * Holds one review's fields and formats its stored date string for a given language and region.
 */
package app.model

import app.util.DateUtils
import java.util.Locale

data class AllReviewsModel(
    val id: Long, val rating: Int, val date: String, val name: String, val title: String, val text: String, val votes: Int
) {

    fun localizeDate(language: String, region: String): String {
        if (date.isEmpty()) return this.date
        val locale = Locale(language, region)
        // The copy is only used to carry the formatted string, so this instance keeps its original
        // date.
        return copy(date = DateUtils.formatShortDate(this.date, locale)).date
    }

}
