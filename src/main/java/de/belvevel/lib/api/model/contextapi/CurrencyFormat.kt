/*
 * Turns a dot-separated price string into display text: separators are inserted into the integer
 * part, the fraction is trimmed or padded, and the symbol is placed before or after.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import kotlinx.serialization.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@Serializable
data class CurrencyFormat(
    val code: String,
    val symbol: String,
    val decimalPoint: String,
    val thousandSeparator: String,
    val symbolAfterPrice: Boolean
) {
    private fun formatRemainder(remainder: String): String {
        var r = remainder
        // Strips trailing zeros down to two digits, so "500" gives "50", while a lone digit is
        // padded, so "5" gives "50".
        if (r.endsWith("0") && r.length > 2) {
            while (r.endsWith("0") && r.length > 2) {
                r = r.substring(0, r.length-1)
            }
        } else {
            if (r.length == 1) r += "0"
        }
        return r
    }
    fun format(price:String): String {
        val split = price.split(".")
        var p = formatIntPart(split[0])
        if (split.size > 1) {
            p = "$p${decimalPoint}${formatRemainder(split[1])}"
        }
        return if (symbolAfterPrice) "$p $symbol" else "$symbol $p"
    }

    fun formatIntPart(iPart: String): String {
        var s = iPart
        // Inserting right to left keeps lower indices valid: "1234567" gets separators at 4 then
        // 1, giving "1,234,567".
        for (index in s.length - 3 downTo 1 step 3) {
            s = StringBuffer(s).insert(index, thousandSeparator).toString()
        }
        return s
    }
}
