package app.registration

/**
 * Receives the outcome of a native registration. The register screen reports trackSuccess and
 * trackError(type, message); both forward to onSuccess and onFailure (message as the description,
 * type as its sanitized form).
 */
interface RegistrationTrackingListener {
    fun onSuccess()

    fun onFailure(desc: String, descSanitized: String?)

    fun trackSuccess() = onSuccess()

    fun trackError(type: String, message: String?) = onFailure(message ?: type, type)
}
