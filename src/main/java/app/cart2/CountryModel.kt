/*
 * Describes one country offered for shipping, with its short name and an integer image id.
 */
package app.cart2

data class CountryModel(
    val country: String,
    val shortName: String,
    val image: Int
)
