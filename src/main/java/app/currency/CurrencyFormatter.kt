/*
 * Formats a nullable amount string with the given currency format, giving an empty string for
 * null.
 */
package app.currency

import de.belvevel.lib.api.model.contextapi.CurrencyFormat

object CurrencyFormatter {
    @JvmStatic
    fun format(currency: CurrencyFormat, value: String?): String {
        return if (value != null) {
            currency.format(value)
        } else "";
    }
}
