/*
 * Carries in-app feedback text, usability, type, and the OS and app versions.
 */
package de.belvevel.lib.api.model.inappfeedback

data class InAppFeedbackRequestBody(
    val feedback_type: String,
    val usability: String,
    val feedback: String,
    val os_version: String,
    val app_version: String,
)
