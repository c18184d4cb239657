package app.input

/**
 * Tells which input source (touch or keyboard) is current; InputSourceState keeps it as Compose
 * state.
 */
interface InputSourceProvider {
    fun getValue(): InputSource
}
