/*
 * Forwards registration outcome callbacks to the tracker unchanged.
 */
package app.registration

class RegistrationListener(
    private val registerTracking: AdobeRegistrationTracking
) : RegistrationTrackingListener {

    override fun onSuccess() {
        registerTracking.trackSuccess()
    }

    override fun onFailure(desc: String, descSanitized: String?) {
        registerTracking.trackFailure(desc, descSanitized)
    }
}
