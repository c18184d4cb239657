/*
 * Enumerates three environments, PROD, DEV and TEST, with an empty companion.
 */
package app.contracts

enum class Environment2 {
    PROD,
    DEV,
    TEST;

    companion object
}
