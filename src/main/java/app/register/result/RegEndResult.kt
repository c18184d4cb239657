/*
 * Immutable title, description and Int image, plus two optional action strings defaulting to null.
 */
package app.register.result

data class RegEndResult(
    val title: String,
    val desc: String,
    val image: Int,
    val btnAction: String? = null,
    val tvAction: String? = null
)
