/*
 * Checks, through the app's own Json instance, the lenient readers that the product filter model
 * relies on. A filter value's localized text may arrive as a string, a number, an object or null,
 * and each comes out as a string or null; another reader turns a lone item into a one-item list.
 */
package de.belvevel.lib.api.util

import app.util.JsonConfig
import de.belvevel.lib.api.model.pdp.detailv2.Filter
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The lenient readers the product and config models rely on, through the app's own Json settings. */
class JsonReadersTest {

    private val json = JsonConfig.getJson()

    @Test
    fun filterValuesReadTheirLocalizedTextFromTextNumberOrObject() {
        // The "unknown" key is no filter field, so this decode also relies on the Json settings
        // passing over unknown keys.
        val filter = json.decodeFromString(
            Filter.serializer(),
            """{"applied":false,"count":3,"description":null,"name":"brand","nameLocalized":"Brand","unknown":1,
               "values":[
                 {"applied":true,"count":2,"value":"a","valueLocalized":"Alpha","currency":null,"currencySymbol":null,"valueApplied":null},
                 {"applied":false,"count":1,"value":"b","valueLocalized":{"de":"Beta"},"currency":null,"currencySymbol":null,"valueApplied":null},
                 {"applied":false,"count":1,"value":"c","valueLocalized":12,"currency":null,"currencySymbol":null,"valueApplied":null},
                 {"applied":false,"count":1,"value":"d","valueLocalized":null,"currency":null,"currencySymbol":null,"valueApplied":null}]}"""
        )
        // The object form gives its one entry's text "Beta", the number 12 comes out as the string
        // "12", and null stays null.
        assertEquals(listOf("Alpha", "Beta", "12", null), filter.values!!.map { it.valueLocalized })
    }

    @Test
    fun aSingleItemIsReadAsAListOfOne() {
        val reader = AcceptSingleItemAsArray(String.serializer())
        assertEquals(listOf("x"), json.decodeFromString(reader, "\"x\""))
        assertEquals(listOf("x", "y"), json.decodeFromString(reader, "[\"x\",\"y\"]"))
        // A bare JSON null read by the localized-text serializer gives null.
        assertNull(json.decodeFromString(ValueLocalizedSerializer, "null"))
    }
}
