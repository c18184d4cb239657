/*
 * Wraps an Int as an input kind. Only 1 (Touch) and 2 (Keyboard) have names, and any other value
 * prints "Error".
 */
package app.input

@JvmInline
value class InputSource(private val value: Int) {

    override fun toString(): String = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val Touch: InputSource = InputSource(1)
        val Keyboard: InputSource = InputSource(2)
    }
}
