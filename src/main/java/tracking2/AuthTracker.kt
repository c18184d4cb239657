/*
 * Contract for tracking the two account events, login and registration.
 */
package tracking2

interface AuthTracker {
    fun trackLogin()
    fun trackRegistration()
}
