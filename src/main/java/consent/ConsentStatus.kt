/*
 * Consent states: UNKNOWN, CONSENTED or NOT_CONSENTED, with no other values.
 */
package consent

enum class ConsentStatus {
    UNKNOWN,
    CONSENTED,
    NOT_CONSENTED
}
